/*
 * MyBatis mapper returning table and column metadata as dialect interfaces, plus a method taking
 * SQL to execute.
 */
package cn.com.dortarex.core.mapper;

import cn.com.dortarex.core.dialect.IDbTable;
import cn.com.dortarex.core.dialect.IDbTableColumn;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TableMapper {

    List<IDbTable> listMySqlTables();

    List<IDbTableColumn> listTableColumn(String dbName);

    void executeDDL(String sql);

}
