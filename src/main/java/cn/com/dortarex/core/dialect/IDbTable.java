package cn.com.dortarex.core.dialect;

/**
 * Read-only table metadata; getTableName excludes the database name, which getDbName supplies
 * separately.
 */
public interface IDbTable {
    /**
     * 表名称 不带库名称
     * @return 表名称
     */
    String getTableName();

    /**
     * 库名称
     * @return 库名称
     */
    String getDbName();

    String getTableComment();
}
