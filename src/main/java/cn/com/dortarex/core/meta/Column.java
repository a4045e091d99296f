/*
 * Holds one row read from information_schema.COLUMNS, which the sync compares against entity
 * fields.
 */
package cn.com.dortarex.core.meta;

import cn.com.dortarex.core.dialect.IDbTableColumn;

import lombok.Data;

/**
 * information_schema.COLUMNS 的一行
 */
@Data
public class Column implements IDbTableColumn {
    private String columnName;

    private String columnComment;

    private String tableName;

    private String dbName;

    /**
     * Holds the bare type, such as int, when fullColumnType is int(11).
     */
    private String columnType;

    /**
     * 带长度的字段类型 COLUMN_TYPE
     */
    private String fullColumnType;

    private boolean primaryKey;

    private boolean defaultNotNull;

    private boolean autoIncrement;
}
