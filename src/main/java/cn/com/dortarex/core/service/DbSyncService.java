package cn.com.dortarex.core.service;

/**
 * 同步数据库结构
 */
public interface DbSyncService {
    /**
     * 同步数据库结构
     */

    void syncTables();
}
