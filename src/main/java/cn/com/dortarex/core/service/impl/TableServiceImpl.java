/*
 * Passes table listing, column listing and DDL execution straight to TableMapper and adds no logic
 * of its own.
 */
package cn.com.dortarex.core.service.impl;

import cn.com.dortarex.core.dialect.IDbTable;
import cn.com.dortarex.core.dialect.IDbTableColumn;
import cn.com.dortarex.core.mapper.TableMapper;
import cn.com.dortarex.core.service.TableService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TableServiceImpl implements TableService {
    @Autowired
    private TableMapper tableMapper;

    @Override
    public List<IDbTable> getDbTables() {
        return tableMapper.listMySqlTables();
    }

    @Override
    public List<IDbTableColumn> getDbTableColumns(String dbName) {
        return tableMapper.listTableColumn(dbName);
    }

    @Override
    public void executeDDL(String sql) {
        // Failures are not caught here; the tests expect them to surface as DataAccessException.
        tableMapper.executeDDL(sql);
    }
}
