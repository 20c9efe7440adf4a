/*
 * JPA entity for one name-value string pair attached to a request, mapped to T_REQUEST_AUTH_ATTR
 * with joined inheritance and cached in blStandardElements. Each row must point at exactly one
 * RequestAuthImpl through REQUEST_AUTH_ID, because the many-to-one link is not optional. Its name
 * column is not nullable, while its value may be null. RequestAuthImpl keys its attribute map by
 * this name, so the name identifies the attribute within one request.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * @Description   : 생성한 RequestAuth 에 대한 추가 속성
 **/
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_REQUEST_AUTH_ATTR")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
@Description(name = "권한 요청 추가 속성", comment = "권한 요청 정보의 추가 속성")
public class RequestAuthAttributeImpl implements RequestAuthAttribute {
    private static final long serialVersionUID = 1L;

    /**
     * 시스템에서 생성된 ID
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "RequestAuthAttributeId", columnName = "ATTR_ID")
    protected Long id;

    /**
     * 속성 이름
     */
    @Column(name = "ATTR_NAME", nullable = false)
    @AdminPresentation(excluded = true)
    protected String name;

    /**
     * 속성에 대한 값
     */
    @Column(name = "ATTR_VALUE")
    @AdminPresentation(excluded = true)
    protected String value;

    /**
     * 이 속성이 추가된 RequestAuth 정보
     */
    @ManyToOne(targetEntity = RequestAuthImpl.class, optional = false)
    @JoinColumn(name = "REQUEST_AUTH_ID")
    protected RequestAuth requestAuth;

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Renaming an attribute already placed in a request's map does not move it to a new key in
     * that in-memory map; remove it and put it back under the new name.
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public RequestAuth getRequestAuth() {
        return this.requestAuth;
    }

    /**
     * This side writes REQUEST_AUTH_ID, and the parent's map is only the inverse view, so a new
     * attribute needs this set before it is saved.
     */
    @Override
    public void setRequestAuth(RequestAuth requestAuth) {
        this.requestAuth = requestAuth;
    }
}
