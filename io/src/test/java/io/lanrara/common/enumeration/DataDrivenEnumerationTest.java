package io.lanrara.common.enumeration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.lanrara.common.util.DataDrivenEnumerationUtil;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationImpl;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValue;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValueImpl;
import org.dalnovan.common.enumeration.service.DataDrivenEnumerationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Enumerations stored with their values are found by key, a value by enumeration and value key,
 * and the util lists the visible values in display order.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class DataDrivenEnumerationTest {

    @Resource(name = "blDataDrivenEnumerationService")
    private DataDrivenEnumerationService enumerationService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @PersistenceContext(unitName = "rcm")
    private EntityManager em;

    @Test
    public void enumerationIsFoundByKeyWithItsValues() {
        String key = persistEnumeration("One", "Two");

        List<String> displays = enumerationService.findEnumByKey(key).getEnumValues().stream()
                .map(DataDrivenEnumerationValue::getDisplay).sorted().collect(Collectors.toList());

        assertEquals(Arrays.asList("One", "Two"), displays);
        // An unknown key gives null rather than throwing.
        assertNull(enumerationService.findEnumByKey(uniqueKey()));
    }

    @Test
    public void valueIsFoundWithinItsOwnEnumeration() {
        String first = persistEnumeration("First A");
        String second = persistEnumeration("Second A");

        // Both enumerations have a V0; the enumeration key decides which one is found.
        assertEquals("First A", enumerationService.findEnumValueByKey(first, "V0").getDisplay());
        assertEquals("Second A", enumerationService.findEnumValueByKey(second, "V0").getDisplay());
        // A value key missing from the enumeration gives null.
        assertNull(enumerationService.findEnumValueByKey(first, "V9"));
    }

    @Test
    public void utilListsVisibleValuesInDisplayOrder() {
        // Display orders run backwards (V0 last) and V1 is hidden.
        String key = persistEnumeration("Zero", "Hidden", "Two");

        // Display orders are V0=3, V1=2, V2=1; with V1 hidden, ascending order leaves V2 then V0,
        // and the key set keeps that order.
        assertEquals(Arrays.asList("V2", "V0"), new ArrayList<>(DataDrivenEnumerationUtil.getValues(key).keySet()));
        assertEquals("Two", DataDrivenEnumerationUtil.getValue(key, "V2"));
        // An unknown enumeration gives null rather than throwing.
        assertNull(DataDrivenEnumerationUtil.getValue(uniqueKey(), "V2"));
    }

    /**
     * Stores an enumeration whose values V0, V1 ... show the given texts in reverse display order;
     * a value shown as "Hidden" is hidden.
     */
    private String persistEnumeration(String... displays) {
        String key = uniqueKey();
        DataDrivenEnumerationImpl enumeration = new DataDrivenEnumerationImpl();
        // Fields are set by name through reflection, so renaming one in the entity breaks this
        // only at run time.
        ReflectionTestUtils.setField(enumeration, "key", key);
        for (int i = 0; i < displays.length; i++) {
            DataDrivenEnumerationValueImpl value = new DataDrivenEnumerationValueImpl();
            // Only the enumeration is persisted below; its values are stored through its value
            // list.
            ReflectionTestUtils.setField(value, "type", enumeration);
            ReflectionTestUtils.setField(value, "key", "V" + i);
            ReflectionTestUtils.setField(value, "display", displays[i]);
            ReflectionTestUtils.setField(value, "hidden", "Hidden".equals(displays[i]));
            // For three values the orders are 3, 2 and 1, so the first value sorts last.
            ReflectionTestUtils.setField(value, "displayOrder", displays.length - i);
            enumeration.getEnumValues().add(value);
        }
        persist(enumeration);
        return key;
    }

    /**
     * Takes an Object: an entity class in a method signature of this class would be loaded with
     * the test class, before the program's class transformer is in place.
     */
    private void persist(Object entity) {
        // Runs in its own transaction, committed before the services read the rows.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> em.persist(entity));
    }

    private static String uniqueKey() {
        return "TEST_ENUM_" + UUID.randomUUID();
    }
}
