/*
 * Starts the Spring Boot context over the core package with transaction management on, then
 * performs a single table synchronization run through DbSyncService.
 */
package cn.com.dortarex.core;

import cn.com.dortarex.core.service.DbSyncService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication(scanBasePackages = {"cn.com.dortarex.core"})
@EnableTransactionManagement
public class DbCoreApplication {
    public static void main(String[] args) {
        // The bean is fetched only after run returns, so the whole context, including mappers, is
        // already started.
        SpringApplication.run(DbCoreApplication.class, args).getBean(DbSyncService.class).syncTables();
    }
}
