package io.lanrara.common.enumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.BLCMessageUtils;

/**
 * Base of the extensible type constants. Unlike a Java enum, a type can gain constants in other
 * classes or modules: every instance registers itself at construction under its class and each
 * superclass below EnumType, keyed by its type string, so it can be found again from that string.
 * T is the concrete subclass.
 */
@SuppressWarnings("rawtypes")
public abstract class EnumType<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Registered constants per class, each map in registration order. A second instance with the
     * same type string replaces the first.
     */
    private static final Map<Class<?>, Map<String, EnumType>> TYPES = new LinkedHashMap<>();

    /**
     * 0 when a constructor without an order is used.
     */
    private int order;

    private String type;

    private String friendlyType;

    private String description;

    private String messageKey;

    public EnumType(String type, String friendlyType) {
        this(0, type, friendlyType);
    }

    public EnumType(int order, String type, String friendlyType) {
        this(order, type, friendlyType, null, null);
    }

    public EnumType(int order, String type, String friendlyType, String description, String messageKey) {
        this.order = order;
        this.type = type;
        this.friendlyType = friendlyType;
        this.description = description;
        this.messageKey = messageKey;
        // Registration happens inside this constructor, once type is set. Fields of a subclass are
        // not yet assigned at this point.
        register(this);
    }

    @SuppressWarnings("unchecked")
    private static synchronized void register(EnumType enumType) {
        // Walks from the concrete class up to, but not including, EnumType. A constant of B, where
        // B extends A, is therefore found through both A and B.
        for (Class<?> c = enumType.getClass(); c != EnumType.class; c = c.getSuperclass()) {
            TYPES.computeIfAbsent(c, k -> new LinkedHashMap<>()).put(enumType.getType(), enumType);
        }
        EnumTypeStore.addLoadedEnumType(enumType.getClass().getName(), (Class<EnumType>) enumType.getClass());
    }

    /**
     * Returns the constant of the given class with the given type string, or null when there is
     * none. The class is initialized first, so its constants are registered even if it has not
     * been used yet.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<?> clazz, String type) {
        initialize(clazz);
        synchronized (EnumType.class) {
            Map<String, EnumType> types = TYPES.get(clazz);
            // Unchecked cast: the caller's T must match the class asked for.
            return types == null ? null : (T) types.get(type);
        }
    }

    /**
     * Returns every constant of the given class in registration order; empty when there is none.
     */
    public static List<EnumType> getTypes(Class<?> clazz) {
        initialize(clazz);
        synchronized (EnumType.class) {
            Map<String, EnumType> types = TYPES.get(clazz);
            // A copy, so callers can change the list without touching the registry.
            return types == null ? new ArrayList<>() : new ArrayList<>(types.values());
        }
    }

    /**
     * Runs the static initializer of the class, which constructs its constants. Called outside the
     * lock, since constructing a constant registers it.
     */
    private static void initialize(Class<?> clazz) {
        try {
            // With initialize set to true the static initializer runs once. Later calls do
            // nothing.
            Class.forName(clazz.getName(), true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Thrown when the class cannot be found again through its own class loader.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Subclasses override this to put a common prefix in front of their short message keys.
     */
    protected String getPrefix() {
        return "";
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public String getFriendlyType() {
        return friendlyType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The prefix plus the key given at construction; null when no key was given.
     */
    public String getMessageKey() {
        // A prefix of "order.status." and a key of "PAID" give "order.status.PAID".
        return messageKey == null ? null : getPrefix() + messageKey;
    }

    /**
     * The message for the message key in the current locale. Falls back to the friendly type when
     * there is no key or the message is blank.
     */
    public String getTranslatedType() {
        String key = getMessageKey();
        return key == null ? friendlyType : StringUtils.defaultIfBlank(BLCMessageUtils.getMessage(key), friendlyType);
    }

    /**
     * Two constants are equal when they are of the same class and have the same type string.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Order, friendly type, description and message key play no part, which keeps equals
        // consistent with hashCode.
        return Objects.equals(type, ((EnumType) obj).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}
