/*
 * Converts Java fields into database column type strings and compares an entity field with an
 * existing column; TableHandler calls convertToDbColumnType for every mapped field.
 */
package cn.com.dortarex.core.dialect;

import cn.com.dortarex.core.entity.EntityFieldInfo;
import cn.com.dortarex.core.meta.Column;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.lang.reflect.Field;

public interface ITypeConvert {

    String convertToDbColumnType(Field field);

    /**
     * A non-blank basicType is appended to the bare name, so a name "varchar" with "(64)" gives
     * "varchar(64)"; otherwise the full type is returned.
     */
    default String getColumnType(IColumnType type, String basicType) {
        if (StringUtils.isNotBlank(basicType)) {
            // 类型名后拼接额外的类型描述
            return type.getTypeName() + basicType;
        }
        return type.getFullType();
    }


    boolean compareColumnType(EntityFieldInfo entityFieldInfo, Column column);
}
