/*
 * Collects declared fields of a class and each superclass, subclass fields first and Object
 * skipped; TableHandler searches this list for the key field by name.
 */
package cn.com.dortarex.core.support;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectUtil {
    public static List<Field> reflectForField(Class clazz) {
        Class tmpClazz = clazz;
        List<Field> fieldList = new ArrayList<>();
        while (tmpClazz != null) {//当父类为null的时候说明到达了最上层的父类(Object类).    
            // Object is skipped, yet its null superclass still ends the loop; same-named fields in
            // a subclass and a superclass both appear, with the subclass one first.
            if (tmpClazz.equals(Object.class)) {
                tmpClazz = tmpClazz.getSuperclass();
                continue;
            }
            fieldList.addAll(Arrays.asList(tmpClazz.getDeclaredFields()));
            tmpClazz = tmpClazz.getSuperclass(); //得到父类,然后赋给自己  
        }
        return fieldList;
    }
}
