/*
 * Holds one row read from information_schema.TABLES: a table name, its schema and its comment.
 */
package cn.com.dortarex.core.meta;

import cn.com.dortarex.core.dialect.IDbTable;

import lombok.Data;

/**
 * information_schema.TABLES 的一行
 */
@Data
public class Table implements IDbTable {
    private String tableName;

    private String dbName;

    private String tableComment;
}
