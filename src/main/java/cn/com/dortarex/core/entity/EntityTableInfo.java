/*
 * Holds one entity's table description. The constructor copies only the table name, so comment and
 * fieldInfoList stay null until they are set.
 */
package cn.com.dortarex.core.entity;

import com.baomidou.mybatisplus.core.metadata.TableInfo;

import java.util.List;

import lombok.Data;

/**
 * 实体对应的表信息
 */
@Data
public class EntityTableInfo {
    private String tableName;

    private String comment;

    private List<EntityFieldInfo> fieldInfoList;

    public EntityTableInfo(TableInfo tableInfo) {
        this.tableName = tableInfo.getTableName();
    }
}
