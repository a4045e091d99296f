package cn.com.dortarex.core.meta;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DbExecutor {
    private static final Logger logger = LoggerFactory.getLogger(DbExecutor.class);

    /**
     * Runs one statement on a new connection. SQLExceptions are logged and not rethrown, so the
     * caller gets no signal that the statement failed.
     */
    public static void executeDDL(DataSource dataSource, String sql) {
        Connection conn = null;
        try {
            conn = dataSource.getConnection();
            conn.prepareStatement(sql);


            Statement stat = conn.createStatement();
            stat.execute(sql);
        } catch (SQLException s) {
            logger.error("数据库执行sql异常:{}", s.getMessage(), s);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    logger.error("关闭数据库连接异常:{}", e.getMessage(), e);
                }
            }
        }
    }
}
