/*
 * Builds table descriptions for each mapper bean in the Spring context. getTableInfos collects
 * every BaseMapper bean and recovers its entity class through getTarget. MyBatis-Plus then derives
 * the table metadata, and the method adds table and field comments from the annotations and a
 * column type from the injected ITypeConvert. The key property, when present, is the first field
 * entry, followed by the ordinary mapped fields in MyBatis-Plus order. Nothing is kept between
 * calls except the two injected beans.
 */
package cn.com.dortarex.core.handler;

import cn.com.dortarex.core.annotation.FieldComment;
import cn.com.dortarex.core.annotation.TableComment;
import cn.com.dortarex.core.dialect.ITypeConvert;
import cn.com.dortarex.core.entity.EntityFieldInfo;
import cn.com.dortarex.core.entity.EntityTableInfo;
import cn.com.dortarex.core.exception.MetaException;
import cn.com.dortarex.core.support.ReflectUtil;

import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.override.MybatisMapperProxy;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.builder.MapperBuilderAssistant;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class TableHandler {
    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private ITypeConvert typeConvert;

    public List<EntityTableInfo> getTableInfos() {
        Map<String, BaseMapper> map = applicationContext.getBeansOfType(BaseMapper.class);
        List<EntityTableInfo> tableInfoList = new ArrayList<>();
        for (Map.Entry<String, BaseMapper> entry : map.entrySet()) {
            // Element 0 is the entity type, so a mapper extending BaseMapper<User> yields User;
            // when the handler is not a MybatisMapperProxy, getTarget returns null and indexing it
            // throws.
            Class<?> clazz = (Class<?>) getTarget(entry.getValue())[0];
            // A new configuration and a builder assistant with an empty namespace are created for
            // each entity only to drive metadata derivation.
            TableInfo tableInfo = TableInfoHelper.initTableInfo(new MapperBuilderAssistant(new
                    MybatisConfiguration(), ""), clazz);
            if (ObjectUtils.isNotEmpty(tableInfo)) {
                EntityTableInfo entityTableInfo = new EntityTableInfo(tableInfo);
                TableComment comment = clazz.getAnnotation(TableComment.class);
                if (ObjectUtils.isNotEmpty(comment)) {
                    entityTableInfo.setComment(comment.value());
                }
                List<EntityFieldInfo> entityFieldInfoList = new ArrayList<>();
                // Key handling runs only when MyBatis-Plus detected a key property; its Field is
                // then looked up by name among the class and superclass fields.
                if (StringUtils.isNotBlank(tableInfo.getKeyProperty())) {
                    EntityFieldInfo keyFieldInfo = new EntityFieldInfo();
                    keyFieldInfo.setPrimaryKey(true);
                    keyFieldInfo.setColumnName(tableInfo.getKeyColumn());
                    keyFieldInfo.setIdType(tableInfo.getIdType());
                    // The key entry is marked not null whatever FieldComment.required says.
                    keyFieldInfo.setDefaultNotNull(true);

                    List<Field> fields = ReflectUtil.reflectForField(clazz);
                    // A key property with no matching declared field throws MetaException and
                    // aborts the whole scan.
                    Field keyField = fields.stream().filter(x -> x.getName().equals(tableInfo.getKeyProperty())).findFirst().orElseThrow(MetaException::new);
                    keyFieldInfo.setColumnType(typeConvert.convertToDbColumnType(keyField));

                    FieldComment fieldComment = keyField.getAnnotation(FieldComment.class);
                    if (ObjectUtils.isNotEmpty(fieldComment)) {
                        keyFieldInfo.setComment(fieldComment.value());
                    }
                    entityFieldInfoList.add(keyFieldInfo);
                }
                List<TableFieldInfo> fieldInfoList = tableInfo.getFieldList();
                if (CollectionUtils.isNotEmpty(fieldInfoList)) {
                    // Each ordinary field takes its comment and not-null flag from FieldComment
                    // when the annotation is present; otherwise those values stay as the
                    // EntityFieldInfo constructor set them.
                    fieldInfoList.forEach(field -> {
                        EntityFieldInfo entityFieldInfo = new EntityFieldInfo(field);

                        FieldComment fieldComment = field.getField().getAnnotation(FieldComment.class);
                        if (ObjectUtils.isNotEmpty(fieldComment)) {
                            entityFieldInfo.setComment(fieldComment.value());
                            entityFieldInfo.setDefaultNotNull(fieldComment.required());
                        }
                        // Every ordinary field carries the table's id type, just as the key entry
                        // does.
                        entityFieldInfo.setIdType(tableInfo.getIdType());

                        entityFieldInfo.setColumnType(typeConvert.convertToDbColumnType(field.getField()));
                        entityFieldInfoList.add(entityFieldInfo);
                    });
                }
                entityTableInfo.setFieldInfoList(entityFieldInfoList);
                tableInfoList.add(entityTableInfo);
            }
        }
        return tableInfoList;
    }

    /**
     * The proxy class's first interface is the mapper interface, and its first generic interface
     * is cast to a parameterized type whose arguments are returned.
     */
    private Type[] getTarget(Object proxy) {
        // Proxy.getInvocationHandler throws IllegalArgumentException for an object that is not a
        // JDK proxy, and a proxy with any other handler yields null.
        if (!(Proxy.getInvocationHandler(proxy) instanceof MybatisMapperProxy)) {
            return null;
        }
        if (Proxy.isProxyClass(proxy.getClass())) {
            if (Proxy.getInvocationHandler(proxy) instanceof MybatisMapperProxy) {
                return ((ParameterizedType) ((Class) proxy.getClass().getGenericInterfaces()[0]).getGenericInterfaces()[0])
                        .getActualTypeArguments();
            }

            throw new IllegalArgumentException("Input must be Mapper proxy instance!");
        }
        throw new IllegalArgumentException("Input must be Mapper proxy instance!");
    }
}
