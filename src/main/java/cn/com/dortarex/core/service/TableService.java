/*
 * Service contract mirroring TableMapper's three operations: table metadata, columns for a
 * database name, and SQL execution.
 */
package cn.com.dortarex.core.service;

import cn.com.dortarex.core.dialect.IDbTable;
import cn.com.dortarex.core.dialect.IDbTableColumn;

import java.util.List;

public interface TableService {

    List<IDbTable> getDbTables();

    List<IDbTableColumn> getDbTableColumns(String dbName);

    void executeDDL(String sql);
}
