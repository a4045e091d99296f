package cn.com.dortarex.core.dialect;

/**
 * Metadata for one column, identified by database, table and column name.
 */
public interface IDbTableColumn {

    String getColumnName();

    String getColumnComment();

    /**
     * Each column carries its own table and database, so one list can hold columns of many tables.
     */
    String getTableName();

    String getDbName();

    /**
     * 字段类型 mysql 不带长度
     *
     * @return 字段类型
     */
    String getColumnType();

    /**
     * 是否是主键
     *
     * @return true 是主键 false 非主键
     */
    boolean isPrimaryKey();

    /**
     * 是否非空
     *
     * @return true 非空字段 false 默认为空
     */
    boolean isDefaultNotNull();

    /**
     * 是否自增
     *
     * @return true 自增 false 不自增
     */
    boolean isAutoIncrement();
}
