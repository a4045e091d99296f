/*
 * Maps a Java field to a MySQL column type string and compares that string with a column read from
 * the database. A fixed class table picks the enum constant, and the field's FieldComment length
 * and digit can build a size suffix. getColumnType from ITypeConvert joins the constant and the
 * suffix. The comparison uses the column's full COLUMN_TYPE text and ignores case.
 */
package cn.com.dortarex.core.dialect.mysql;

import cn.com.dortarex.core.annotation.FieldComment;
import cn.com.dortarex.core.dialect.ITypeConvert;
import cn.com.dortarex.core.entity.EntityFieldInfo;
import cn.com.dortarex.core.meta.Column;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Java 类型与 MySQL 字段类型的转换
 */
@Component
public class MySqlTypeConvert implements ITypeConvert {
    /**
     * Keys are exact classes, so any type not listed falls back to VARCHAR below; primitives and
     * their wrappers share one constant.
     */
    private static final Map<Class<?>, MySqlColumnType> TYPES = Map.ofEntries(
            Map.entry(String.class, MySqlColumnType.VARCHAR),
            Map.entry(Integer.class, MySqlColumnType.INT), Map.entry(int.class, MySqlColumnType.INT),
            Map.entry(Long.class, MySqlColumnType.BIGINT), Map.entry(long.class, MySqlColumnType.BIGINT),
            Map.entry(Boolean.class, MySqlColumnType.TINYINT), Map.entry(boolean.class, MySqlColumnType.TINYINT),
            Map.entry(BigDecimal.class, MySqlColumnType.DECIMAL),
            Map.entry(Double.class, MySqlColumnType.DOUBLE), Map.entry(double.class, MySqlColumnType.DOUBLE),
            Map.entry(Float.class, MySqlColumnType.FLOAT), Map.entry(float.class, MySqlColumnType.FLOAT),
            Map.entry(Date.class, MySqlColumnType.DATETIME), Map.entry(LocalDateTime.class, MySqlColumnType.DATETIME),
            Map.entry(LocalDate.class, MySqlColumnType.DATE),
            Map.entry(LocalTime.class, MySqlColumnType.TIME));

    @Override
    public String convertToDbColumnType(Field field) {
        MySqlColumnType type = TYPES.getOrDefault(field.getType(), MySqlColumnType.VARCHAR);
        FieldComment fieldComment = field.getAnnotation(FieldComment.class);
        String basicType = null;
        // A length of zero or less leaves the suffix null, so the full type is used. A digit alone
        // is ignored, so digit = 4 with no length still gives decimal(10,2) in the tests.
        if (fieldComment != null && fieldComment.length() > 0) {
            // For example, length 12 with digit 2 gives (12,2), and length 64 gives (64).
            basicType = fieldComment.digit() > 0 ? "(" + fieldComment.length() + "," + fieldComment.digit() + ")"
                    : "(" + fieldComment.length() + ")";
        }
        return getColumnType(type, basicType);
    }

    @Override
    public boolean compareColumnType(EntityFieldInfo entityFieldInfo, Column column) {
        // The full type includes the size, so bigint(20) matches BIGINT(20) but not bigint(11).
        return entityFieldInfo.getColumnType().equalsIgnoreCase(column.getFullColumnType());
    }
}
