package io.lanrara.common.jpa.domain.template;

/**
 * History record that may be removed once it is older than its removal period.
 */
public interface Historical extends EssentialEntity {

    /**
     * Days after creation before a record may be removed; null unless a subtype sets one.
     */
    default Integer getRemovalPeriodDays() {
        // Integer rather than int, so null can stand for having no removal period.
        return null;
    }
}
