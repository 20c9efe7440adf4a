/*
 * Holds a postal address as an embeddable value whose eight string columns are stored inside the
 * owning entity's table. Each field has a database column, a descriptive label and an admin
 * presentation entry. All fields share one tab and one group, and their order values rise from
 * 1000 to 8000 in steps of 1000, from country to postal code. getFullAddress joins the same
 * fields, in that order, into a single string.
 */
package io.lanrara.common.jpa.domain.embedded;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.util.StringUtil;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.dalnovan.common.presentation.AdminPresentation;

/**
 * JPA needs the no-argument constructor to instantiate an embeddable, and the all-arguments
 * constructor backs the builder.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Embeddable
public class Address implements Serializable {

    /**
     * These tab and group names and orders are shared by every field's admin presentation, so all
     * address fields land in one tab and one group.
     */
    public static final String TAB = "Tab_Address";
    public static final int TAB_ORDER = 100000000;

    public static final String GROUP = "Group_Address";
    public static final int GROUP_ORDER = 10000 ;

    @Getter
    @Column(name = "COUNTRY")
    @Description(name = "국가 코드", comment = "ISO 국가 코드")
    @AdminPresentation(friendlyName = "Address_Country",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 1000
            )
    protected String country;

    @Getter
    @Column(name = "STATE")
    @Description(name = "주 코드", comment = "ISO 주 코드. 한국은 특별/광역시/도 등의 정보가 들어간다. ")
    @AdminPresentation(friendlyName = "Address_State",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 2000
    )
    protected String state;

    @Getter
    @Column(name = "CITY")
    @Description(name = "시", comment = "도시")
    @AdminPresentation(friendlyName = "Address_City",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 3000
    )
    protected String city;

    @Getter
    @Column(name = "ADDRESS1")
    @Description(name = "주소 1", comment = "주소 1")
    @AdminPresentation(friendlyName = "Address_Address1",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 4000
    )
    protected String address1;

    @Getter
    @Column(name = "ADDRESS2")
    @Description(name = "주소 2", comment = "주소 2")
    @AdminPresentation(friendlyName = "Address_Address2",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 5000
    )
    protected String address2;

    @Getter
    @Column(name = "ADDRESS3")
    @Description(name = "주소 3", comment = "주소 3")
    @AdminPresentation(friendlyName = "Address_Address3",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 6000
    )
    protected String address3;

    /**
     * The field's description says it holds extra text entered by the user, such as building and
     * unit numbers.
     */
    @Getter
    @Column(name = "ADDRESS_DETAIL")
    @Description(name = "상세 주소", comment = "상세 주소, 사용자 입력 추가 주소. 111동 111호와 같은 정보가 들어감")
    @AdminPresentation(friendlyName = "Address_AddressDetail",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 7000
    )
    protected String addressDetail;

    @Getter
    @Column(name = "POSTAL_CODE")
    @Description(name = "우편 번호", comment = "우편 번호")
    @AdminPresentation(friendlyName = "Address_PostalCode",tab = TAB,tabOrder = TAB_ORDER,
            group = @AdminPresentationGroup(name=GROUP,order = GROUP_ORDER), order = 8000
    )
    protected String postalCode;

    /**
     * Passes the parts to StringUtil with a single space as the separator, in the order country,
     * state, city, the three address lines, detail and postal code. How empty parts are handled
     * depends on that helper.
     */
    public String getFullAddress() {
        return StringUtil.mergeWithSplitCode(" ",country,state,city,address1,address2,address3,addressDetail,postalCode);
    }
}
