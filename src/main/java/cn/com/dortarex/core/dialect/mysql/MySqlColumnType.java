/*
 * Enumerates the MySQL column types the converter can emit, each pairing a bare type name with the
 * full type used when a field gives no length.
 */
package cn.com.dortarex.core.dialect.mysql;

import cn.com.dortarex.core.dialect.IColumnType;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * MySQL 字段类型, 完整类型按 MySQL 5.7 与 MariaDB 的 COLUMN_TYPE 书写
 */
@Getter
@AllArgsConstructor
public enum MySqlColumnType implements IColumnType {
    VARCHAR("varchar", "varchar(255)"),
    INT("int", "int(11)"),
    BIGINT("bigint", "bigint(20)"),
    /**
     * Both Boolean and boolean fields map here, so they are stored as tinyint(1).
     */
    TINYINT("tinyint", "tinyint(1)"),
    DECIMAL("decimal", "decimal(10,2)"),
    DOUBLE("double", "double"),
    FLOAT("float", "float"),
    DATETIME("datetime", "datetime"),
    DATE("date", "date"),
    TIME("time", "time");

    private final String typeName;

    private final String fullType;
}
