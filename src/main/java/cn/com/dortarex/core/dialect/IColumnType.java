/*
 * Describes a database column type both by bare name and by full declaration.
 */
package cn.com.dortarex.core.dialect;

public interface IColumnType {

    /**
     * 类型名
     */
    String getTypeName();


    /**
     * 完整的类型包含长度等
     */
    String getFullType();
}
