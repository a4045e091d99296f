/*
 * Runs the sync against a real database with a spied TableService. It checks that a created user
 * table matches the entity and needs no further DDL. It also checks that dropped and changed
 * columns are restored, and that the mapper works on the synced table.
 */
package cn.com.dortarex.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import cn.com.dortarex.core.entity.User;
import cn.com.dortarex.core.mapper.UserMapper;
import cn.com.dortarex.core.meta.Column;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;

@SpringBootTest
class DbSyncServiceTest {
    /**
     * Each entry holds the name, full type, primary key, not null, auto increment and comment, in
     * the order userColumns joins them; an empty comment leaves a trailing space.
     */
    private static final List<String> USER_COLUMNS = List.of("id bigint(20) true true true 主键",
            "user_name varchar(64) false true false 用户名", "balance decimal(12,2) false false false 余额",
            "create_time datetime false false false ");

    @Autowired
    private DbSyncService dbSyncService;

    @Autowired
    private UserMapper userMapper;

    @MockitoSpyBean
    private TableService tableService;

    @BeforeEach
    void syncEmptyUserTable() {
        // Each test starts from a user table that the sync has just created.
        tableService.executeDDL("DROP TABLE IF EXISTS user");
        dbSyncService.syncTables();
    }

    @Test
    void createsUserTableThenRunsNothing() {
        assertEquals(USER_COLUMNS, userColumns());
        assertEquals("用户", tableService.getDbTables().stream().filter(x -> x.getTableName().equals("user"))
                .findFirst().orElseThrow().getTableComment());
        clearInvocations(tableService);
        dbSyncService.syncTables();
        // A second sync right after creation must find nothing to change.
        verify(tableService, never()).executeDDL(anyString());
    }

    @Test
    void restoresDroppedAndChangedColumns() {
        // Drops balance, adds extra, removes AUTO_INCREMENT from id and NOT NULL from user_name,
        // and turns create_time into a date, so the next sync must add one column and modify
        // three.
        tableService.executeDDL("ALTER TABLE user DROP balance, ADD extra int, MODIFY id bigint(20) NOT NULL COMMENT '主键',"
                + " MODIFY user_name varchar(64) COMMENT '用户名', MODIFY create_time date");
        dbSyncService.syncTables();
        // Now only the comment differs, so the next sync must restore 用户名 and keep NOT NULL.
        tableService.executeDDL("ALTER TABLE user MODIFY user_name varchar(64) NOT NULL COMMENT '改'");
        dbSyncService.syncTables();
        // extra stays because the sync never drops columns, and balance comes after it because ADD
        // appends.
        assertEquals(List.of(USER_COLUMNS.get(0), USER_COLUMNS.get(1), USER_COLUMNS.get(3),
                "extra int(11) false false false ", USER_COLUMNS.get(2)), userColumns());
    }

    @Test
    void userMapperWorksOnSyncedTable() {
        User user = new User();
        user.setUserName("tom");
        user.setBalance(new BigDecimal("12.50"));
        userMapper.insert(user);
        // The id comes from auto increment. Equality holds because 12.50 keeps scale 2 in
        // decimal(12,2) and createTime stays null.
        assertEquals(user, userMapper.selectById(user.getId()));
    }

    private List<String> userColumns() {
        // Reads only columns of the db_core schema.
        return tableService.getDbTableColumns("db_core").stream().filter(x -> x.getTableName().equals("user"))
                .map(x -> (Column) x).map(x -> String.join(" ", x.getColumnName(), x.getFullColumnType(),
                        x.isPrimaryKey() + "", x.isDefaultNotNull() + "", x.isAutoIncrement() + "", x.getColumnComment()))
                .toList();
    }
}
