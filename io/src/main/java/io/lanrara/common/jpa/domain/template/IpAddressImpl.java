/*
 * Holds the IP_ADDRESS column behind the IpAddress template, with accessors matching that
 * interface's no-op defaults.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import java.io.Serializable;

import javax.persistence.Column;

/**
 * The IP address a record was made from.
 */
@TemplateClass(IpAddress.class)
public class IpAddressImpl implements Serializable, EnhancedTemplate {

    /**
     * 45 characters fits the longest textual IPv6 address, such as an IPv4-mapped form, as well as
     * any IPv4 address.
     */
    @Column(name = "IP_ADDRESS", length = 45)
    @Description(name = "IP 주소", comment = "IP 주소")
    protected String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
