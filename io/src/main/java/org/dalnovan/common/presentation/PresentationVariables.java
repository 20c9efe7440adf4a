/*
 * Named presentation keys for tabs and for groups, one nested class per entry, each holding a TYPE
 * string and an int ORDER. Tab keys begin with Tab_ and group keys with Group_, so a tab and a
 * group of the same name, such as General, never share a key even when their ORDER values match
 * (both are 100). Most ORDER values step by 100, with some entries placed between the steps, and
 * each set ends with a Status whose ORDER is Integer.MAX_VALUE.
 */
package org.dalnovan.common.presentation;

import java.io.Serializable;

public class PresentationVariables implements Serializable {

    /**
     * Sorted by ORDER, the tabs run General 100, Price 200, Property 300, Availability 320,
     * Description 400, Address 500, Attribute 600, Restriction 700, SeoMetadata 750, AdminUI 800,
     * Validation 900, Search 1000, Advanced 1100, History 1200, Revision 10000000 and Status
     * Integer.MAX_VALUE. This matches the order of declaration except that History and Revision
     * trade places.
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
            /**
             * 320 sits between Property (300) and Description (400), which leaves room on both
             * sides for more entries.
             */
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
            /**
             * 750 falls between Restriction (700) and AdminUI (800).
             */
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

        public static class Revision {
            public static final String TYPE = "Tab_Revision";
            /**
             * 10000000 places Revision after every other tab here except Status, far above the
             * values that step by 100.
             */
            public static final int ORDER = 10000000;
        }

        /**
         * TYPE and ORDER are compile-time constants, so they can be read as Tab.History.TYPE
         * without an enclosing instance. Its 1200 puts it before Revision, even though it is
         * declared after Revision.
         */
        public class History {
            public static final String TYPE = "Tab_History";
            public static final int ORDER = 1200;
        }

        public static class Status {
            public static final String TYPE = "Tab_Status";
            /**
             * Integer.MAX_VALUE is the largest int, so no ORDER can exceed it. Arithmetic on it
             * wraps around, for example ORDER + 1 gives Integer.MIN_VALUE.
             */
            public static final int ORDER = Integer.MAX_VALUE;
        }
    }

    /**
     * Group ORDER values rise in the order of declaration, from General 100 up to SeoMetadata 1900
     * and then Status at Integer.MAX_VALUE. They form a scale separate from the tab values.
     */
    public static class Group {
        public static class General {
            public static final String TYPE = "Group_General";
            public static final int ORDER = 100;
        }

        /**
         * 110, 150 and 180 fill the gap between General (100) and Advanced (200).
         */
        public static class Approve {
            public static final String TYPE = "Group_Approve";
            public static final int ORDER = 110;
        }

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

        public static class Author {
            public static final String TYPE = "Group_Author";
            public static final int ORDER = 300;
        }

        public static class Fulfillment {
            public static final String TYPE = "Group_Fulfillment";
            public static final int ORDER = 400;
        }

        public static class Address {
            public static final String TYPE = "Group_Address";
            /**
             * 410 places Address just after Fulfillment (400).
             */
            public static final int ORDER = 410;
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

        public static class AdminUI {
            /**
             * The key is spelled Group_AdminUi, so string comparisons must use exactly this case
             * rather than the AdminUI form used for the tab.
             */
            public static final String TYPE = "Group_AdminUi";
            public static final int ORDER = 1000;
        }

        public static class Validation {
            public static final String TYPE = "Group_Validation";
            public static final int ORDER = 1100;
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

        public static class FormField {
            public static final String TYPE = "Group_FormField";
            public static final int ORDER = 1500;
        }

        public static class FormGroup {
            public static final String TYPE = "Group_FormGroup";
            public static final int ORDER = 1600;
        }

        public static class FormTab {
            public static final String TYPE = "Group_FormTab";
            public static final int ORDER = 1700;
        }

        public static class Redirect {
            public static final String TYPE = "Group_Redirect";
            public static final int ORDER = 1800;
        }

        public static class SeoMetadata {
            /**
             * The key is Group_Metadata, not a name built from the class, unlike the tab key
             * Tab_SeoMetadata.
             */
            public static final String TYPE = "Group_Metadata";
            public static final int ORDER = 1900;
        }

        public static class Status {
            public static final String TYPE = "Group_Status";
            /**
             * As with Tab.Status, Integer.MAX_VALUE puts this group at the top of the range, and
             * any other entry given that value would tie with it.
             */
            public static final int ORDER = Integer.MAX_VALUE;
        }
    }

}
