/*
 * Uses reflection to check the three R classes against each other and against Android's resource
 * id layout. One test requires that every class exposes the same nested fields with equal values.
 * Another resolves each styleable index constant to its array and matching attr id. A third checks
 * that each resource type's ids are distinct and share one package and type prefix. The helpers
 * fields and nested read the nested classes of an R class.
 */
package android.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.junit.Test;

public class ResourceIdsTest {
    /**
     * The first entry is the reference that the other classes are compared against.
     */
    private static final Class<?>[] R_CLASSES = {
        android.support.v4.R.class,
        android.support.graphics.drawable.R.class,
        android.support.graphics.drawable.animated.R.class,
    };

    @Test
    public void eachPackageGivesTheSameIds() throws Exception {
        assertEquals(android.support.v4.R.string.ApplicationName, android.support.graphics.drawable.R.string.ApplicationName);
        assertEquals(android.support.v4.R.layout.camerasnapshot, android.support.graphics.drawable.animated.R.layout.camerasnapshot);

        // The loop also visits the reference class, comparing it with itself. The key-set check
        // then catches fields present in one class only.
        Map<String, Object> expected = fields(R_CLASSES[0]);
        for (Class<?> r : R_CLASSES) {
            Map<String, Object> actual = fields(r);
            assertEquals(r.getName(), expected.keySet(), actual.keySet());
            for (String name : expected.keySet()) {
                Object want = expected.get(name);
                Object got = actual.get(name);
                // Styleable arrays need element-wise comparison, because assertEquals on two
                // arrays compares only their identity.
                if (want instanceof int[]) {
                    assertArrayEquals(r.getName() + "." + name, (int[]) want, (int[]) got);
                } else {
                    assertEquals(r.getName() + "." + name, want, got);
                }
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttributes() throws Exception {
        assertEquals(android.support.v4.R.attr.title,
                android.support.v4.R.styleable.ActionBar[android.support.v4.R.styleable.ActionBar_title]);

        for (Class<?> r : R_CLASSES) {
            Class<?> styleable = nested(r, "styleable");
            Class<?> attr = nested(r, "attr");
            for (Field f : styleable.getFields()) {
                if (f.getType() != int.class) {
                    continue;
                }
                String field = r.getName() + ".styleable." + f.getName();
                int[] array = null;
                String name = null;
                // Cuts are tried from the last underscore backwards, so a longer array name wins.
                // For A_B_c, the prefix A_B is tried before A. The loop stops once an array is
                // found or no underscore after position 0 remains.
                for (int cut = f.getName().lastIndexOf('_'); cut > 0 && array == null; cut = f.getName().lastIndexOf('_', cut - 1)) {
                    try {
                        array = (int[]) styleable.getField(f.getName().substring(0, cut)).get(null);
                        name = f.getName().substring(cut + 1);
                    } catch (NoSuchFieldException notThisCut) {
                        // a shorter prefix may name the array
                    }
                }
                // If no prefix names an int[] field, the index constant is treated as orphaned.
                assertNotNull(field + " has no array", array);
                int index = f.getInt(null);
                assertTrue(field + " = " + index + " lies outside its array", index >= 0 && index < array.length);
                // The suffix after the array name is the attribute name. Names starting with
                // android_ are not looked up in attr; only their index range is checked.
                if (!name.startsWith("android_")) {
                    assertEquals(field, attr.getField(name).getInt(null), array[index]);
                }
            }
        }
    }

    @Test
    public void idsOfEachTypeAreUniqueWithOnePrefix() throws Exception {
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getClasses()) {
                // The styleable class holds arrays and index positions, not ids, so it is skipped.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                Set<Integer> seen = new HashSet<>();
                Integer prefix = null;
                for (Field f : type.getFields()) {
                    int id = f.getInt(null);
                    String field = type.getName() + "." + f.getName();
                    assertTrue(field + " repeats an id", seen.add(id));
                    // For id 0x7f0b0012, id >>> 24 gives the package byte 0x7f. Then id >>> 16
                    // gives 0x7f0b, which every later field of this type must match.
                    assertEquals(field + " package", 0x7f, id >>> 24);
                    if (prefix == null) {
                        prefix = id >>> 16;
                    }
                    assertEquals(field + " type", prefix.intValue(), id >>> 16);
                }
            }
        }
    }

    /** Every field of every nested class of {@code r}, by "type.name". */
    private static Map<String, Object> fields(Class<?> r) throws IllegalAccessException {
        // A TreeMap keeps keys such as string.ApplicationName sorted, so set comparison and
        // failure output are stable.
        Map<String, Object> all = new TreeMap<>();
        for (Class<?> type : r.getClasses()) {
            for (Field f : type.getFields()) {
                all.put(type.getSimpleName() + "." + f.getName(), f.get(null));
            }
        }
        return all;
    }

    private static Class<?> nested(Class<?> r, String name) throws ClassNotFoundException {
        // Nested classes have binary names joined with '$'. A missing nested class throws
        // ClassNotFoundException and fails the test.
        return Class.forName(r.getName() + "$" + name);
    }
}
