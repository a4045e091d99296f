/*
 * Executes one SQL statement, such as DDL, on a connection taken from the given DataSource and
 * closes that connection afterwards.
 */
package cn.com.dortarex.core.meta;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.UncategorizedSQLException;

public class DbExecutor {
    private static final Logger logger = LoggerFactory.getLogger(DbExecutor.class);

    /**
     * Runs one statement on a new connection. SQLExceptions are logged and rethrown as
     * UncategorizedSQLException.
     */
    public static void executeDDL(DataSource dataSource, String sql) {
        Connection conn = null;
        try {
            conn = dataSource.getConnection();
            // try-with-resources closes the statement before the finally block closes the
            // connection.
            try (Statement stat = conn.createStatement()) {
                stat.execute(sql);
            }
        } catch (SQLException s) {
            logger.error("数据库执行sql异常:{}", s.getMessage(), s);
            // Wrapping in Spring's unchecked UncategorizedSQLException keeps the task name and the
            // SQL text with the cause.
            throw new UncategorizedSQLException("executeDDL", sql, s);
        } finally {
            if (conn != null) {
                // A failure on close is only logged, so it does not replace the statement's own
                // result or exception.
                try {
                    conn.close();
                } catch (SQLException e) {
                    logger.error("关闭数据库连接异常:{}", e.getMessage(), e);
                }
            }
        }
    }
}
