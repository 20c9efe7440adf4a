/*
 * Keeps a static registry of group display settings, keyed by group name. Each PRESET_ constant
 * exists for its constructor's side effect: the constructor builds a FieldGroupMetadata and puts
 * it into the shared map, while the FieldGroupPreset object itself keeps no state. Every preset is
 * registered during class initialization, so the lookups can find them once the class is loaded.
 * Lookups return a clone, so a caller can change what it gets back without altering the registry.
 */
package io.lanrara.common.presentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FieldGroupPreset implements Serializable {

    /**
     * The map must be declared above the PRESET_ constants, because static initializers run in
     * textual order and the constructors below put entries into it; if it were moved after them,
     * class initialization would hit a null map.
     */
    private static final Map<String, FieldGroupMetadata> presets = new HashMap<String, FieldGroupMetadata>();
    
    /**
     * Call this before getPreset when the name may be unknown. Some Group keys, such as
     * Group_Property, CustomerRank, Rank, Order and both ModifyOnList entries, have no preset.
     */
    public static boolean isContainsKey(String presetName) {
    	return presets.containsKey(presetName);
    }

    /**
     * For an unregistered name, get returns null and the clone call throws NullPointerException.
     * For "Group_General" it returns a new instance with order 100, no description, and flags
     * false, true, true.
     */
    public static final FieldGroupMetadata getPreset(String presetName) {
        return presets.get(presetName).clone();
    }

    /**
     * Every preset passes a null description and the flags false, true, true; only the name and
     * order differ.
     */
    public static final FieldGroupPreset PRESET_GENERAL = new FieldGroupPreset(
            PresentationVariables.Group.General.TYPE,
            PresentationVariables.Group.General.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_APPROVE = new FieldGroupPreset(PresentationVariables.Group.Approve.TYPE,
            PresentationVariables.Group.Approve.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_AVAILABILITY = new FieldGroupPreset(
            PresentationVariables.Group.Availability.TYPE, PresentationVariables.Group.Availability.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_ADVANCED = new FieldGroupPreset(PresentationVariables.Group.Advanced.TYPE,
            PresentationVariables.Group.Advanced.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_CATALOG = new FieldGroupPreset(PresentationVariables.Group.Catalog.TYPE,
            PresentationVariables.Group.Catalog.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_CUSTOMER = new FieldGroupPreset(
            PresentationVariables.Group.Customer.TYPE, PresentationVariables.Group.Customer.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_AUTHOR = new FieldGroupPreset(PresentationVariables.Group.Author.TYPE,
            PresentationVariables.Group.Author.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_INVENTORY = new FieldGroupPreset(
            PresentationVariables.Group.Inventory.TYPE, PresentationVariables.Group.Inventory.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_FULFILLMENT = new FieldGroupPreset(
            PresentationVariables.Group.Fulfillment.TYPE, PresentationVariables.Group.Fulfillment.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_ADDRESS = new FieldGroupPreset(
            PresentationVariables.Group.Address.TYPE, PresentationVariables.Group.Address.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_PHONE = new FieldGroupPreset(
            PresentationVariables.Group.Phone.TYPE, PresentationVariables.Group.Phone.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_MEDIA = new FieldGroupPreset(PresentationVariables.Group.Media.TYPE,
            PresentationVariables.Group.Media.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_VIEW = new FieldGroupPreset(PresentationVariables.Group.View.TYPE,
            PresentationVariables.Group.View.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_DESCRIPTION = new FieldGroupPreset(
            PresentationVariables.Group.Description.TYPE, PresentationVariables.Group.Description.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_ATTRIBUTE = new FieldGroupPreset(
            PresentationVariables.Group.Attribute.TYPE, PresentationVariables.Group.Attribute.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_RESTRICTION = new FieldGroupPreset(
            PresentationVariables.Group.Restriction.TYPE, PresentationVariables.Group.Restriction.ORDER, null, false, true, true);

    /**
     * The key registered here is "Group_AdminUi" with a lowercase i, and HashMap lookups are
     * case-sensitive, so "Group_AdminUI" finds nothing.
     */
    public static final FieldGroupPreset PRESET_ADMINUI = new FieldGroupPreset(PresentationVariables.Group.AdminUI.TYPE,
            PresentationVariables.Group.AdminUI.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_BADGES = new FieldGroupPreset(PresentationVariables.Group.Badges.TYPE,
            PresentationVariables.Group.Badges.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_VALIDATION = new FieldGroupPreset(
            PresentationVariables.Group.Validation.TYPE, PresentationVariables.Group.Validation.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_RULE = new FieldGroupPreset(PresentationVariables.Group.Rule.TYPE,
            PresentationVariables.Group.Rule.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_PRICE = new FieldGroupPreset(PresentationVariables.Group.Price.TYPE,
            PresentationVariables.Group.Price.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_ADJUSTMENT = new FieldGroupPreset(PresentationVariables.Group.Adjustment.TYPE,
            PresentationVariables.Group.Adjustment.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_REWARD = new FieldGroupPreset(PresentationVariables.Group.Reward.TYPE,
            PresentationVariables.Group.Reward.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_REWARD_CONDITION = new FieldGroupPreset(
            PresentationVariables.Group.RewardCondition.TYPE, PresentationVariables.Group.RewardCondition.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_PAYMENT = new FieldGroupPreset(PresentationVariables.Group.Payment.TYPE,
            PresentationVariables.Group.Payment.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_OFFER_ADJUSTMENT = new FieldGroupPreset(
            PresentationVariables.Group.OfferAdjustment.TYPE, PresentationVariables.Group.OfferAdjustment.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_FORM_FIELD = new FieldGroupPreset(PresentationVariables.Group.FormField.TYPE,
            PresentationVariables.Group.FormField.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_FORM_GROUP = new FieldGroupPreset(PresentationVariables.Group.FormGroup.TYPE,
            PresentationVariables.Group.FormGroup.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_FORM_TAB = new FieldGroupPreset(PresentationVariables.Group.FormTab.TYPE,
            PresentationVariables.Group.FormTab.ORDER, null, false, true, true);

    public static final FieldGroupPreset PRESET_REDIRECT = new FieldGroupPreset(PresentationVariables.Group.Redirect.TYPE,
            PresentationVariables.Group.Redirect.ORDER, null, false, true, true);

    /**
     * This registers under SeoMetadata's key "Group_Metadata", not under a name built from the
     * constant name.
     */
    public static final FieldGroupPreset PRESET_METADATA = new FieldGroupPreset(
            PresentationVariables.Group.SeoMetadata.TYPE, PresentationVariables.Group.SeoMetadata.ORDER, null, false, true, true);

    /**
     * The order Integer.MAX_VALUE - 1 is stored through autoboxing.
     */
    public static final FieldGroupPreset PRESET_EXTRA = new FieldGroupPreset(PresentationVariables.Group.Extra.TYPE,
            PresentationVariables.Group.Extra.ORDER, null, false, true, true);

    /**
     * With Integer.MIN_VALUE this preset has the lowest order of any registered group.
     */
    public static final FieldGroupPreset PRESET_STATUS = new FieldGroupPreset(PresentationVariables.Group.Status.TYPE,
            PresentationVariables.Group.Status.ORDER, null, false, true, true);

    /**
     * The constructor is public, so any new FieldGroupPreset adds an entry, and one with an
     * existing name replaces that name's metadata in the shared map.
     */
    public FieldGroupPreset(String name, int order, String description, boolean collapsed, boolean halfVisible, boolean fullScreen) {
        FieldGroupMetadata fmd = new FieldGroupMetadata(name, order, description, collapsed, halfVisible, fullScreen);
        presets.put(name, fmd);
    }

    /**
     * This gives a clone of the Group_General preset, with order 100, which is not the "General"
     * name and 99999 order that FieldGroupMetadata falls back to when those fields are null.
     */
    public static final FieldGroupMetadata getDefaultGroup() {
        return getPreset(PresentationVariables.Group.General.TYPE);
    }

}
