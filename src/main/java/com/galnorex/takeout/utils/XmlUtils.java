/*
 * Turns an XML string into an object of a given bean class with XStream. toBean builds an XStream
 * whose mapper skips elements that match no field, limits the readable types through allowOnly,
 * registers the annotations on cls, and then parses.
 */
package com.galnorex.takeout.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.mapper.MapperWrapper;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

/**
 * xml解析
 */

public class XmlUtils {

    /**
     * XML转换为JavaBean(忽略未定义的字段)
     * @param xmlStr
     * @param cls
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T toBean(String xmlStr, Class<T> cls) {
        // Beans are built through their constructors, so a list with no items stays an empty list.
        @SuppressWarnings("serial")
        XStream xStream = new XStream(new PureJavaReflectionProvider()) {
            protected MapperWrapper wrapMapper(MapperWrapper next) {
                return new MapperWrapper(next) {
                    @Override
                    public boolean shouldSerializeMember(Class definedIn, String fieldName) {
                        // An element with no matching field arrives with definedIn set to
                        // Object.class; it is kept only if its name resolves to a class, and
                        // otherwise skipped instead of failing the parse.
                        if (definedIn == Object.class) {
                            try {
                                return this.realClass(fieldName) != null;
                            } catch (Exception e) {
                                return false;
                            }
                        } else {
                            return super.shouldSerializeMember(definedIn, fieldName);
                        }
                    }
                };
            }
        };
        allowOnly(xStream, cls);
        // Registers aliases declared on cls, so they apply to element names.
        xStream.processAnnotations(cls);
        // The cast is unchecked: the object's type follows the XML, not cls, so a mismatch shows
        // up as a ClassCastException at the caller.
        return (T) xStream.fromXML(xmlStr);
    }

    /**
     * Lets the XStream read only cls, its package, strings, primitives, arrays and collections.
     */
    public static void allowOnly(XStream xStream, Class<?> cls) {
        // NONE is added first to drop every earlier permission, so only the grants after it apply.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.addPermission(ArrayTypePermission.ARRAYS);
        xStream.allowTypes(new Class[]{String.class, cls});
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        // When getPackage() is null no wildcard is added; otherwise ".**" admits the package and
        // its subpackages.
        if (cls.getPackage() != null) {
            xStream.allowTypesByWildcard(new String[]{cls.getPackage().getName() + ".**"});
        }
    }

}
