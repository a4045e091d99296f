/*
 * Checks the entity metadata TableHandler builds for User: column names, types, nullability, key
 * flags and comments. Also checks that an entity with only a key still keeps that key as its one
 * field.
 */
package cn.com.dortarex.core.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.dortarex.core.entity.EntityFieldInfo;
import cn.com.dortarex.core.entity.EntityTableInfo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class TableHandlerTest {
    @Autowired
    private TableHandler tableHandler;

    @Test
    void readsUserEntityKeyFirst() {
        EntityTableInfo user = table("user");
        assertEquals("用户", user.getComment());
        List<EntityFieldInfo> fields = user.getFieldInfoList();
        // Camel-case field names are expected as snake-case columns, with the key first.
        assertEquals(List.of("id", "user_name", "balance", "create_time"),
                fields.stream().map(EntityFieldInfo::getColumnName).toList());
        assertEquals(List.of("bigint(20)", "varchar(64)", "decimal(12,2)", "datetime"),
                fields.stream().map(EntityFieldInfo::getColumnType).toList());
        // id and the required user_name are expected NOT NULL, while balance and create_time are
        // not.
        assertEquals(List.of(true, true, false, false), fields.stream().map(EntityFieldInfo::isDefaultNotNull).toList());
        assertEquals(List.of(true, false, false, false), fields.stream().map(EntityFieldInfo::isPrimaryKey).toList());
        assertEquals(IdType.AUTO, fields.get(0).getIdType());
        assertEquals("主键", fields.get(0).getComment());
        assertEquals("用户名", fields.get(1).getComment());
        // create_time has no annotation, so its comment stays null.
        assertNull(fields.get(3).getComment());
    }

    @Test
    void keepsKeyOfKeyOnlyEntity() {
        List<EntityFieldInfo> fields = table("key_only").getFieldInfoList();
        assertEquals(1, fields.size());
        assertEquals("id", fields.get(0).getColumnName());
        assertTrue(fields.get(0).isPrimaryKey());
    }

    private EntityTableInfo table(String name) {
        // Throws NoSuchElementException when no table has the given name.
        return tableHandler.getTableInfos().stream().filter(x -> x.getTableName().equals(name)).findFirst().orElseThrow();
    }

    static class KeyOnly {
        @TableId
        private Long id;
    }

    /**
     * The mapper gives MyBatis-Plus table info for KeyOnly, which the test looks up as key_only.
     */
    @Mapper
    interface KeyOnlyMapper extends BaseMapper<KeyOnly> {
    }
}
