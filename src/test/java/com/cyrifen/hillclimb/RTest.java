/*
 * Checks the generated resource id table R by reflection: a helper reads an id by nested class and
 * field name, and tests cover a hit, a miss, and id layout rules across every nested class.
 */
package com.cyrifen.hillclimb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /**
     * Builds the binary name R$type; getInt(null) reads a static field, and a missing class or
     * field throws.
     */
    private static int id(String type, String name) throws Exception {
        return Class.forName("com.cyrifen.hillclimb.R$" + type).getField(name).getInt(null);
    }

    @Test
    public void idIsFoundByTypeAndName() throws Exception {
        assertEquals(0x7f030001, id("layout", "umeng_update_dialog"));
        assertEquals(0x7f050000, id("string", "app_name"));
    }

    @Test(expected = NoSuchFieldException.class)
    public void nameTheTableLacksIsNotFound() throws Exception {
        // app_name exists under string, not layout, so lookup throws.
        id("layout", "app_name");
    }

    @Test
    public void eachTypeHasItsOwnTypeByteAndUniqueIds() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            Set<Integer> ids = new HashSet<>();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where + " is outside package 0x7f", 0x7f, id >>> 24);
                // Second byte keys the map (0x7f030001 gives 0x03); putIfAbsent returns the
                // earlier owner, or null first time.
                String owner = typeOfByte.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(where + " has the type byte of " + owner,
                        owner == null || owner.equals(type.getSimpleName()));
                // ids resets per nested class, so only duplicates within one class fail.
                assertTrue(where + " shares its id", ids.add(id));
            }
        }
    }
}
