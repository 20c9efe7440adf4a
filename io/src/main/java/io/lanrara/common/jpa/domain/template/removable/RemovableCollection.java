/*
 * JPA entity stored in T_REMOVABLE_COLLECTION, and the child side of Removable's
 * removableCollections list. Like its parent, it uses JOINED inheritance, a database-assigned
 * IDENTITY id and the read-write "rcmStandardElements" cache region.
 */
package io.lanrara.common.jpa.domain.template.removable;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Getter
@Setter
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_REMOVABLE_COLLECTION")
@Cache(usage = CacheConcurrencyStrategy. READ_WRITE, region = "rcmStandardElements")
public class RemovableCollection implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "REMOVABLE_COL_ID")
    private Long id;

    /**
     * Owning side of the relation, which writes REMOVABLE_ID. optional=false means it must be set
     * before flush. Only REFRESH cascades, so saving or deleting a child never saves or deletes
     * its parent.
     */
    @ManyToOne(targetEntity = Removable.class, cascade = CascadeType.REFRESH, optional = false)
    @JoinColumn(name = "REMOVABLE_ID")
    private Removable removable;
}
