/*
 * Brings the database in line with the entity metadata. A table with no columns in the database is
 * created whole. A missing column is added, and a column whose type, nullability, auto-increment
 * or comment differs is modified. Columns are read from the schema of the first table listed and
 * grouped by table name, and each DDL statement runs as soon as it is built. Tables and columns
 * that exist only in the database are left alone, and an existing table's comment and primary key
 * are not compared.
 */
package cn.com.dortarex.core.service.impl;

import cn.com.dortarex.core.dialect.IDbTable;
import cn.com.dortarex.core.dialect.IDbTableColumn;
import cn.com.dortarex.core.dialect.ITypeConvert;
import cn.com.dortarex.core.entity.EntityFieldInfo;
import cn.com.dortarex.core.entity.EntityTableInfo;
import cn.com.dortarex.core.handler.TableHandler;
import cn.com.dortarex.core.meta.Column;
import cn.com.dortarex.core.service.DbSyncService;
import cn.com.dortarex.core.service.TableService;

import com.baomidou.mybatisplus.annotation.IdType;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DbSyncServiceImpl implements DbSyncService {
    private static final Logger logger = LoggerFactory.getLogger(DbSyncServiceImpl.class);

    @Autowired
    private TableHandler tableHandler;

    @Autowired
    private TableService tableService;

    @Autowired
    private ITypeConvert typeConvert;

    @Override
    public void syncTables() {
        List<IDbTable> dbTables = tableService.getDbTables();
        // With no tables the map is empty, so every entity table is created.
        Map<String, List<IDbTableColumn>> dbColumns = dbTables.isEmpty() ? Map.of()
                : tableService.getDbTableColumns(dbTables.get(0).getDbName()).stream()
                .collect(Collectors.groupingBy(IDbTableColumn::getTableName));
        for (EntityTableInfo table : tableHandler.getTableInfos()) {
            List<IDbTableColumn> columns = dbColumns.get(table.getTableName());
            // Having no columns means the table does not exist, so it is created with all fields
            // and the key.
            if (columns == null) {
                executeDDL(createTable(table));
                continue;
            }
            for (EntityFieldInfo field : table.getFieldInfoList()) {
                // Names match without regard to case, and the cast requires each column object to
                // be a Column.
                Column column = (Column) columns.stream()
                        .filter(x -> x.getColumnName().equalsIgnoreCase(field.getColumnName()))
                        .findFirst().orElse(null);
                if (column == null || isChanged(field, column)) {
                    // ADD puts the column at the end of the table, which is why the tests see a
                    // re-added balance after extra.
                    executeDDL("ALTER TABLE `" + table.getTableName() + (column == null ? "` ADD" : "` MODIFY")
                            + " COLUMN " + columnDefinition(field));
                }
            }
        }
    }

    private String createTable(EntityTableInfo table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE `").append(table.getTableName()).append("` (");
        sql.append(table.getFieldInfoList().stream().map(this::columnDefinition).collect(Collectors.joining(", ")));
        // Only the first primary key field gets a PRIMARY KEY clause.
        table.getFieldInfoList().stream().filter(EntityFieldInfo::isPrimaryKey).findFirst()
                .ifPresent(key -> sql.append(", PRIMARY KEY (`").append(key.getColumnName()).append("`)"));
        return sql.append(") COMMENT ").append(quote(table.getComment())).toString();
    }

    private String columnDefinition(EntityFieldInfo field) {
        // For User's id this gives `id` bigint(20) NOT NULL AUTO_INCREMENT COMMENT '主键'. A null
        // comment gives COMMENT ''.
        return "`" + field.getColumnName() + "` " + field.getColumnType()
                + (field.isDefaultNotNull() ? " NOT NULL" : "")
                + (isAutoIncrement(field) ? " AUTO_INCREMENT" : "")
                + " COMMENT " + quote(field.getComment());
    }

    private boolean isChanged(EntityFieldInfo field, Column column) {
        // A null comment on either side counts as empty, so a field with no comment matches a
        // column whose comment is empty.
        return !typeConvert.compareColumnType(field, column)
                || field.isDefaultNotNull() != column.isDefaultNotNull()
                || isAutoIncrement(field) != column.isAutoIncrement()
                || !Objects.toString(field.getComment(), "").equals(Objects.toString(column.getColumnComment(), ""));
    }

    /**
     * 每个字段都带有表的主键类型, 只有主键才自增
     */
    private boolean isAutoIncrement(EntityFieldInfo field) {
        return field.isPrimaryKey() && field.getIdType() == IdType.AUTO;
    }

    private String quote(String text) {
        // Backslashes and single quotes are both doubled, so a'b\c becomes 'a''b\\c'.
        return "'" + Objects.toString(text, "").replace("\\", "\\\\").replace("'", "''") + "'";
    }

    private void executeDDL(String sql) {
        logger.info("同步数据库结构: {}", sql);
        // A failing statement throws out of syncTables, and the statements that already ran stay
        // applied.
        tableService.executeDDL(sql);
    }
}
