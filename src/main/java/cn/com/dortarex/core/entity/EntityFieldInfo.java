/*
 * Holds one entity field's column description for the sync. The constructor copies only the column
 * name, and every other field keeps its default until a setter is called.
 */
package cn.com.dortarex.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 实体字段对应的列信息
 */
@Data
@NoArgsConstructor
public class EntityFieldInfo {
    private String columnName;

    /**
     * Holds the full type text, such as varchar(64), and is compared with the column's full type.
     */
    private String columnType;

    private String comment;

    private boolean primaryKey;

    private boolean defaultNotNull;

    private IdType idType;

    public EntityFieldInfo(TableFieldInfo tableFieldInfo) {
        this.columnName = tableFieldInfo.getColumn();
    }
}
