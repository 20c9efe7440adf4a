/*
 * Central string keys and integer orders for form tabs and field groups, each in its own nested
 * class with a TYPE and an ORDER. Tab keys start with "Tab_" and group keys with "Group_", so a
 * tab and a group with the same nested name never share a key. FieldGroupPreset registers presets
 * from most of the Group pairs, and Group.General.TYPE is AdminPresentationGroup's default name.
 */
package io.lanrara.common.presentation;

import java.io.Serializable;

public class PresentationVariables implements Serializable {

    /**
     * Tab orders leave gaps, so a new tab can take an unused value between two others; for
     * example, Availability at 320 sits between Property at 300 and Description at 400.
     */
    public static class Tab {
    	
        public static class General {
            public static final String TYPE = "Tab_General";
            public static final int ORDER = 100;
        }

        public static class Price {
            public static final String TYPE = "Tab_Price";
            public static final int ORDER = 200;
        }

        public static class Property {
            public static final String TYPE = "Tab_Property";
            public static final int ORDER = 300;
        }

        public static class Availability {
            public static final String TYPE = "Tab_Availability";
            public static final int ORDER = 320;
        }

        public static class Description {
            public static final String TYPE = "Tab_Description";
            public static final int ORDER = 400;
        }

        public static class Address {
        	public static final String TYPE = "Tab_Address";
        	public static final int ORDER = 500;
        }
        
        public static class Product {
            public static final String TYPE = "Tab_Product";
            public static final int ORDER = 510;
        }

        public static class Fulfillment {
            public static final String TYPE = "Tab_Fulfillment";
            public static final int ORDER = 520;
        }

        public static class Payment {
            public static final String TYPE = "Tab_Payment";
            public static final int ORDER = 530;
        }

        public static class Marketing {
            public static final String TYPE = "Tab_Marketing";
            public static final int ORDER = 540;
        }

        public static class Media {
            public static final String TYPE = "Tab_Media";
            public static final int ORDER = 550;
        }

        public static class Attribute {
            public static final String TYPE = "Tab_Attribute";
            public static final int ORDER = 600;
        }

        public static class Restriction {
            public static final String TYPE = "Tab_Restriction";
            public static final int ORDER = 700;
        }

        public static class SeoMetadata {
            public static final String TYPE = "Tab_SeoMetadata";
            public static final int ORDER = 750;
        }

        public static class AdminUI {
            public static final String TYPE = "Tab_AdminUI";
            public static final int ORDER = 800;
        }

        public static class Validation {
            public static final String TYPE = "Tab_Validation";
            public static final int ORDER = 900;
        }

        public static class Search {
            public static final String TYPE = "Tab_Search";
            public static final int ORDER = 1000;
        }

        public static class Advanced {
            public static final String TYPE = "Tab_Advanced";
            public static final int ORDER = 1100;
        }

        /**
         * At 10000000 this is above every other Tab order except Status, so in ascending order
         * Revision comes just before Status.
         */
        public static class Revision {
            public static final String TYPE = "Tab_Revision";
            public static final int ORDER = 10000000;
        }

        /**
         * History, RewardHistory and ModifyOnList are inner classes, not static nested ones. They
         * can still declare these static final fields because the fields are compile-time
         * constants, and code reads them as Tab.History.TYPE without any instance.
         */
        public class History {
            public static final String TYPE = "Tab_History";
            public static final int ORDER = 1200;
        }

        /**
         * At 1210 this lands just after History's 1200 and before SectionCustomEntity's 10000.
         */
        public class RewardHistory {
            public static final String TYPE = "Tab_RewardHistory";
            public static final int ORDER = 1210;
        }

        /**
         * This shares ORDER 100 with Tab.General, so the two tie when compared by order alone.
         */
        public class ModifyOnList {
        	public static final String TYPE = "Tab_ModifyOnList";
        	public static final int ORDER = 100;
        }
        
        /**
         * At 10000 this falls between RewardHistory's 1210 and Revision's 10000000.
         */
        public static class SectionCustomEntity {
        	public static final String TYPE = "Tab_SectionCustomEntity";
        	public static final int ORDER = 10000;
        }
        
        /**
         * Integer.MAX_VALUE is the largest int, so no tab can order after Status; any arithmetic
         * that adds to it, such as ORDER + 1, wraps to a negative value.
         */
        public static class Status {
        	public static final String TYPE = "Tab_Status";
        	public static final int ORDER = Integer.MAX_VALUE;
        }
    }

    /**
     * From General to SeoMetadata the groups are declared in ascending order, from 100 to 2400.
     * The last four break that pattern: Extra is the highest value of all, and Status is the
     * lowest.
     */
    public static class Group {
    	
        public static class General {
            public static final String TYPE = "Group_General";
            public static final int ORDER = 100;
        }

        public static class Approve {
            public static final String TYPE = "Group_Approve";
            public static final int ORDER = 110;
        }
        
        /**
         * No FieldGroupPreset is registered for this key, so
         * FieldGroupPreset.getPreset("Group_Property") throws, while isContainsKey returns false.
         */
        public static class Property {
            public static final String TYPE = "Group_Property";
            public static final int ORDER = 150;
        }

        public static class Availability {
            public static final String TYPE = "Group_Availability";
            public static final int ORDER = 180;
        }

        public static class Advanced {
            public static final String TYPE = "Group_Advanced";
            public static final int ORDER = 200;
        }

        public static class Catalog {
            public static final String TYPE = "Group_Catalog";
            public static final int ORDER = 210;
        }

        public static class Customer {
            public static final String TYPE = "Group_Customer";
            public static final int ORDER = 250;
        }

        public static class Author {
            public static final String TYPE = "Group_Author";
            public static final int ORDER = 300;
        }

        public static class Inventory {
            public static final String TYPE = "Group_Inventory";
            public static final int ORDER = 350;
        }

        public static class Fulfillment {
            public static final String TYPE = "Group_Fulfillment";
            public static final int ORDER = 400;
        }

        public static class Address {
        	public static final String TYPE = "Group_Address";
        	public static final int ORDER = 410;
        }
        
        public static class Phone {
        	public static final String TYPE = "Group_Phone";
        	public static final int ORDER = 420;
        }
        
        public static class Media {
            public static final String TYPE = "Group_Media";
            public static final int ORDER = 500;
        }

        public static class View {
            public static final String TYPE = "Group_View";
            public static final int ORDER = 600;
        }

        public static class Description {
            public static final String TYPE = "Group_Description";
            public static final int ORDER = 700;
        }

        public static class Attribute {
            public static final String TYPE = "Group_Attribute";
            public static final int ORDER = 800;
        }

        public static class Restriction {
            public static final String TYPE = "Group_Restriction";
            public static final int ORDER = 900;
        }

        /**
         * The TYPE ends in "AdminUi" with a lowercase i, unlike the class name, so use the
         * constant rather than retyping the key.
         */
        public static class AdminUI {
            public static final String TYPE = "Group_AdminUi";
            public static final int ORDER = 1000;
        }

        public static class Badges {
            public static final String TYPE = "Group_Badges";
            public static final int ORDER = 1010;
        }

        public static class Validation {
            public static final String TYPE = "Group_Validation";
            public static final int ORDER = 1100;
        }

        public static class Rule {
            public static final String TYPE = "Group_Rule";
            public static final int ORDER = 1110;
        }

        public static class Price {
            public static final String TYPE = "Group_Price";
            public static final int ORDER = 1200;
        }

        public static class Adjustment {
            public static final String TYPE = "Group_Adjustment";
            public static final int ORDER = 1300;
        }

        public static class Reward {
            public static final String TYPE = "Group_Reward";
            public static final int ORDER = 1400;
        }

        public static class RewardCondition {
            public static final String TYPE = "Group_RewardCondition";
            public static final int ORDER = 1410;
        }

        /**
         * CustomerRank, Rank and Order have no FieldGroupPreset entries, unlike most groups here.
         */
        public static class CustomerRank {
            public static final String TYPE = "Group_CustomerRank";
            public static final int ORDER = 1500;
        }

        public static class Rank {
            public static final String TYPE = "Group_Rank";
            public static final int ORDER = 1600;
        }

        public static class Order {
            public static final String TYPE = "Group_Order";
            public static final int ORDER = 1700;
        }

        public static class Payment {
            public static final String TYPE = "Group_Payment";
            public static final int ORDER = 1800;
        }

        /**
         * The TYPE ends in the plural "OfferAdjustments", although the class name is singular.
         */
        public static class OfferAdjustment {
            public static final String TYPE = "Group_OfferAdjustments";
            public static final int ORDER = 1900;
        }

        public static class FormTab {
            public static final String TYPE = "Group_FormTab";
            public static final int ORDER = 2000;
        }

        public static class FormGroup {
            public static final String TYPE = "Group_FormGroup";
            public static final int ORDER = 2100;
        }

        public static class FormField {
            public static final String TYPE = "Group_FormField";
            public static final int ORDER = 2200;
        }

        public static class Redirect {
            public static final String TYPE = "Group_Redirect";
            public static final int ORDER = 2300;
        }

        /**
         * The TYPE is "Group_Metadata", which drops the "Seo" of the class name.
         */
        public static class SeoMetadata {
            public static final String TYPE = "Group_Metadata";
            public static final int ORDER = 2400;
        }

        /**
         * Integer.MAX_VALUE - 1 puts Extra after every other group, including the ModifyOnList
         * entries declared below it at 10000 and 10100. It also leaves one value above it free,
         * but adding 2 or more wraps to a negative int.
         */
        public static class Extra {
            public static final String TYPE = "Group_Extra";
            public static final int ORDER = Integer.MAX_VALUE - 1;
        }

        /**
         * These two orders fall after SeoMetadata's 2400 and before Extra, and neither key is
         * registered in FieldGroupPreset.
         */
        public static class ModifyOnList {
            public static final String TYPE = "Group_ModifyOnList";
            public static final int ORDER = 10000;
        }       
        
        public static class ModifyOnListTarget {
            public static final String TYPE = "Group_ModifyOnListTarget";
            public static final int ORDER = 10100;
        }       
        
        /**
         * Integer.MIN_VALUE puts Status before every other group, General at 100 included;
         * subtracting anything from it wraps to a large positive int.
         */
        public static class Status {
        	public static final String TYPE = "Group_Status";
        	public static final int ORDER = Integer.MIN_VALUE;
        }           
        
    }
}
