/*
 * Base JPA entity stored in T_REMOVABLE that owns an ordered list of RemovableCollection children.
 * JOINED inheritance gives each subclass its own table, joined on REMOVABLE_ID. The database
 * assigns the id on insert (IDENTITY). Both the entity and its collection are cached read-write in
 * the second-level cache region "rcmStandardElements". Lombok generates public getters and setters
 * for every field, including the package-private list.
 */
package io.lanrara.common.jpa.domain.template.removable;

import io.lanrara.common.jpa.domain.comparator.PriorityComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.SortComparator;

@Getter
@Setter
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_REMOVABLE")
@Cache(usage = CacheConcurrencyStrategy. READ_WRITE, region = "rcmStandardElements")
public class Removable implements Serializable, RemovalEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "REMOVABLE_ID")
    private Long id;

    /**
     * The child's removable field owns the REMOVABLE_ID foreign key, so a child added here must
     * have its removable set too. ALL cascades persist, merge and remove to children, and
     * orphanRemoval deletes any child taken out of the list. Up to 20 owners' lists load in one
     * query, and PriorityComparator sorts them in memory.
     */
    @OneToMany(targetEntity = RemovableCollection.class, mappedBy = "removable", orphanRemoval = true, cascade = CascadeType.ALL)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "rcmStandardElements")
    @BatchSize(size = 20)
    @SortComparator(PriorityComparator.class)
    List<RemovableCollection> removableCollections = new ArrayList<>();
}
