/*
 * Runs TableService against a real database. It creates a probe table and reads back its comment
 * and column flags. It also checks that a failed DDL statement throws from both the service and
 * DbExecutor.
 */
package cn.com.dortarex.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.com.dortarex.core.dialect.IDbTable;
import cn.com.dortarex.core.meta.Column;
import cn.com.dortarex.core.meta.DbExecutor;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.DataAccessException;

@SpringBootTest
class TableServiceTest {
    @Autowired
    private TableService tableService;

    @Autowired
    private DataSource dataSource;

    @Test
    void readsBackTableAfterDdl() {
        tableService.executeDDL("DROP TABLE IF EXISTS probe");
        tableService.executeDDL("CREATE TABLE probe (id int(11) NOT NULL AUTO_INCREMENT PRIMARY KEY,"
                + " name varchar(20) COMMENT '名称') COMMENT '探针'");
        IDbTable table = tableService.getDbTables().stream().filter(x -> x.getTableName().equals("probe"))
                .findFirst().orElseThrow();
        assertEquals("探针", table.getTableComment());
        List<String> columns = tableService.getDbTableColumns(table.getDbName()).stream()
                .filter(x -> x.getTableName().equals("probe")).map(x -> (Column) x)
                .map(x -> String.join(" ", x.getDbName(), x.getColumnName(), x.getColumnType(), x.getFullColumnType(),
                        x.isPrimaryKey() + "", x.isDefaultNotNull() + "", x.isAutoIncrement() + "", x.getColumnComment()))
                .toList();
        // id shows int as its bare type and int(11) as its full type, and a column with no comment
        // comes back as an empty string.
        assertEquals(List.of("db_core id int int(11) true true true ", "db_core name varchar varchar(20) false false false 名称"),
                columns);
        tableService.executeDDL("DROP TABLE probe");
    }

    @Test
    void failedDdlThrows() {
        assertThrows(DataAccessException.class, () -> tableService.executeDDL("ALTER TABLE no_such_table ADD x int"));
        // DbExecutor is called directly on the data source and must throw the same exception type.
        assertThrows(DataAccessException.class, () -> DbExecutor.executeDDL(dataSource, "ALTER TABLE no_such_table ADD x int"));
    }
}
