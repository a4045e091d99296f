/*
 * Checks the converter against annotated fields of this test class, read by reflection. Also
 * checks that its comparison with a column's full type ignores case.
 */
package cn.com.dortarex.core.dialect.mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.dortarex.core.annotation.FieldComment;
import cn.com.dortarex.core.dialect.ITypeConvert;
import cn.com.dortarex.core.entity.EntityFieldInfo;
import cn.com.dortarex.core.meta.Column;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class MySqlTypeConvertTest {
    @Autowired
    private ITypeConvert typeConvert;

    @FieldComment(length = 32)
    private String code;

    @FieldComment(length = 8, digit = 3)
    private double rate;

    /**
     * Digit without length is ignored, so the default decimal(10,2) is expected.
     */
    @FieldComment(digit = 4)
    private BigDecimal amount;

    private int count;

    /**
     * Object is not in the type table, so it falls back to varchar(255).
     */
    private Object other;

    @Test
    void convertsFieldTypes() throws Exception {
        assertEquals("varchar(32)", convert("code"));
        assertEquals("double(8,3)", convert("rate"));
        assertEquals("decimal(10,2)", convert("amount"));
        assertEquals("int(11)", convert("count"));
        assertEquals("varchar(255)", convert("other"));
    }

    @Test
    void comparesWithColumnTypeCaseAside() {
        EntityFieldInfo field = new EntityFieldInfo();
        field.setColumnType("bigint(20)");
        Column column = new Column();
        // The bare type differs from the field's type text, which shows that only fullColumnType
        // takes part in the comparison.
        column.setColumnType("bigint");
        column.setFullColumnType("BIGINT(20)");
        assertTrue(typeConvert.compareColumnType(field, column));
        column.setFullColumnType("bigint(11)");
        assertFalse(typeConvert.compareColumnType(field, column));
    }

    private String convert(String name) throws Exception {
        // Looks up the named field on this test class, so each name must match one of the fixture
        // fields above.
        return typeConvert.convertToDbColumnType(getClass().getDeclaredField(name));
    }
}
