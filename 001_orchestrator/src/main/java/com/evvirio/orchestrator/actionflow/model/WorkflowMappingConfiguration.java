/*
 * Holds one condition of a workflow mapping as a row of WORKFLOW_MAPPING_CONFIGURATION. A
 * condition is a field key, an operator and a value, with the field's type, column and table
 * names, a logical operator string and a UI order. Rows of the same mapping share the integer
 * ENTITY_WORKFLOW_MAPPING_FK. The named query finds rows by their exact key, operator and value.
 */
package com.evvirio.orchestrator.actionflow.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;
import lombok.Data;

import java.io.Serializable;

@Entity
@Table(name = "WORKFLOW_MAPPING_CONFIGURATION")
@Data
@NamedQuery(name = "getUniqueEntityConfiguration" , 
			query = "select ewm from WorkflowMappingConfiguration ewm "
					+ "where ewm.fieldValue=:fieldValue and "
					+ "ewm.fieldKey=:fieldKey and "
					+ "ewm.fieldOperator=:fieldOperator")

      

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
public class WorkflowMappingConfiguration implements Serializable {

	private static final long serialVersionUID = -552088003652729854L;

	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;

    @Column(name="ENTITY_NAME")
    @Size(max = 100 , message = "ENTITY_NAME size should be less than 100")
    private String entityName;

    @Column(name="WORKFLOW_NAME")
    @Size(max = 100 , message = "WORKFLOW_NAME size should be less than 100")
    private String workFlowName;

    @Column(name="FIELD_KEY")
    @Size(max = 100 , message = "FIELD_KEY size should be less than 100")
    private String fieldKey;
    
    @Column(name="FIELD_VALUE")
    @Size(max = 100 , message = "FIELD_VALUE size should be less than 100")
    private String fieldValue;
    
    // Raw integer key of the parent workflow mapping, not a mapped association, so loading a
    // condition never loads its parent.
    @Column(name="ENTITY_WORKFLOW_MAPPING_FK")
    private Integer entityWorkflowMapping;
    
    @Column(name="FIELD_OPERATOR")
    @Size(max = 100 , message = "FIELD_OPERATOR size should be less than 100")
    private String fieldOperator;
    
    @Column(name="FIELD_TYPE")
    @Size(max = 100 , message = "FIELD_TYPE size should be less than 100")
    private String fieldType;
    
    // A plain integer with no range or uniqueness rule; the entity itself never sorts by it.
    @Column(name = "UI_ORDER")
    private Integer uiOrder;
    
    @Column(name="FIELD_COLUMN")
    @Size(max = 100 , message = "FIELD_COLUMN size should be less than 100")
    private String fieldColumn;
    
    @Column(name="FIELD_TABLE")
    @Size(max = 100 , message = "FIELD_TABLE size should be less than 100")
    private String fieldTable;
    
    // Free text of up to 100 characters; no enum limits which operators can be stored.
    @Column(name="LOGICAL_OPERATOR")
    @Size(max = 100 , message = "LOGICAL_OPERATOR size should be less than 100")
    private String logicalOperator;
}
