-- The archive workbench's tables, run into the database at each start. Each module keeps to its
-- own section; a module that needs more columns on a shared table adds them with ALTER TABLE in
-- its own section.
DROP ALL OBJECTS;

-- ===== Shared =====
-- Ids of new rows (AMJdbcTemplate.nextId); sample rows take ids below 1000.
CREATE SEQUENCE am_id_seq START WITH 1000;

CREATE TABLE am_users (
	user_id INT PRIMARY KEY,
	user_name VARCHAR(100) NOT NULL UNIQUE,
	full_name VARCHAR(200),
	start_date_active DATE,
	end_date_active DATE
);

-- A role with no role_type is system-defined.
CREATE TABLE am_roles (
	role_id INT PRIMARY KEY,
	role_name VARCHAR(100) NOT NULL,
	role_type VARCHAR(50)
);

CREATE TABLE am_user_roles (
	user_id INT NOT NULL REFERENCES am_users (user_id),
	role_id INT NOT NULL REFERENCES am_roles (role_id),
	PRIMARY KEY (user_id, role_id)
);

CREATE TABLE am_help (
	page_name VARCHAR(100) PRIMARY KEY,
	help_page VARCHAR(200) NOT NULL
);

CREATE TABLE am_audit_header (
	audit_id INT PRIMARY KEY,
	user_id INT,
	dest_rep_name VARCHAR(100),
	obj_type VARCHAR(100),
	obj_id INT,
	obj_name VARCHAR(200),
	component VARCHAR(100),
	src_rep_id INT,
	src_rep_name VARCHAR(100),
	action VARCHAR(100),
	audit_level VARCHAR(100),
	ip_address VARCHAR(50),
	audit_date TIMESTAMP
);

CREATE TABLE am_audit_messages (
	audit_id INT NOT NULL REFERENCES am_audit_header (audit_id),
	message_seq INT NOT NULL,
	message VARCHAR(4000),
	PRIMARY KEY (audit_id, message_seq)
);

-- Product family versions, their (meta) applications and the entities archived from them.
CREATE TABLE am_product_family_versions (
	pfv_id INT PRIMARY KEY,
	pfv_name VARCHAR(200) NOT NULL
);

CREATE TABLE am_applications (
	application_id INT PRIMARY KEY,
	application_name VARCHAR(200) NOT NULL,
	pfv_id INT NOT NULL REFERENCES am_product_family_versions (pfv_id)
);

CREATE TABLE am_entities (
	entity_id INT PRIMARY KEY,
	entity_name VARCHAR(200) NOT NULL,
	entity_description VARCHAR(400),
	application_id INT NOT NULL REFERENCES am_applications (application_id)
);

-- Connections (repositories): a source (rep_type_id 1) holds the entities of the applications of
-- its product family version; a destination (rep_type_id 2) has none.
CREATE TABLE am_platforms (
	platform_id INT PRIMARY KEY,
	platform_name VARCHAR(100) NOT NULL
);

CREATE TABLE am_repositories (
	rep_id INT PRIMARY KEY,
	rep_name VARCHAR(200) NOT NULL,
	rep_type_id INT NOT NULL,
	platform_id INT NOT NULL REFERENCES am_platforms (platform_id),
	pfv_id INT REFERENCES am_product_family_versions (pfv_id)
);
-- ===== end of shared =====

-- ===== Retention policies =====
-- A policy keeps rows retention_period units of retention_schedule_type (YEARS, MONTHS, DAYS).
CREATE TABLE am_retention_policies (
	policy_id INT PRIMARY KEY,
	policy_name VARCHAR(200) NOT NULL,
	policy_description VARCHAR(400),
	retention_period INT,
	retention_schedule_type VARCHAR(20),
	records_mgmt_id INT,
	created_by INT,
	creation_date TIMESTAMP,
	last_updated_by INT,
	last_update_date TIMESTAMP
);

-- The access roles (am_roles with a role_type) that a policy carries.
CREATE TABLE am_policy_roles (
	policy_id INT NOT NULL REFERENCES am_retention_policies (policy_id),
	role_id INT NOT NULL REFERENCES am_roles (role_id),
	PRIMARY KEY (policy_id, role_id)
);

-- The tables of an entity, and the date columns of a table that retention can be counted from.
CREATE TABLE am_entity_tables (
	entity_table_id INT PRIMARY KEY,
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	table_name VARCHAR(200) NOT NULL
);

CREATE TABLE am_retention_columns (
	retention_column_id INT PRIMARY KEY,
	entity_table_id INT NOT NULL REFERENCES am_entity_tables (entity_table_id),
	column_name VARCHAR(200) NOT NULL
);

-- A policy on an entity: the table and retention column it is counted on, and an expression.
CREATE TABLE am_entity_policies (
	entity_policy_id INT PRIMARY KEY,
	policy_id INT NOT NULL REFERENCES am_retention_policies (policy_id),
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	entity_table_id INT REFERENCES am_entity_tables (entity_table_id),
	retention_column_id INT REFERENCES am_retention_columns (retention_column_id),
	expression VARCHAR(4000),
	created_by INT,
	creation_date TIMESTAMP,
	last_updated_by INT,
	last_update_date TIMESTAMP
);
-- ===== end of retention policies =====

-- ===== Access roles =====
-- An access role (a role_type) has a description and the dates it is active.
ALTER TABLE am_roles ADD COLUMN role_description VARCHAR(400) DEFAULT '' NOT NULL;
ALTER TABLE am_roles ADD COLUMN start_date_active DATE DEFAULT CURRENT_DATE;
ALTER TABLE am_roles ADD COLUMN end_date_active DATE;

CREATE TABLE am_products (
	product_code VARCHAR(50) PRIMARY KEY,
	product_name VARCHAR(200) NOT NULL
);

-- The access roles of an entity.
CREATE TABLE am_entity_roles (
	entity_role_id INT PRIMARY KEY,
	role_id INT NOT NULL REFERENCES am_roles (role_id),
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	created_by INT,
	last_updated_by INT
);

-- The partitions of an entity's data in a connection, and the access roles that may see some of
-- them (partition_name: a comma-separated list of partitions).
CREATE TABLE am_entity_partitions (
	partition_id INT PRIMARY KEY,
	rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	partition_name VARCHAR(200) NOT NULL
);

CREATE TABLE am_partition_roles (
	partition_role_id INT PRIMARY KEY,
	role_id INT NOT NULL REFERENCES am_roles (role_id),
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	partition_name VARCHAR(4000)
);

-- A connection's attributes; access roles find a connection by its DB_HOST_NAME, DB_PORT_NAME,
-- DB_SID and DB_APPS_USER. The archive definitions module owns this table.
CREATE TABLE IF NOT EXISTS am_rep_attr_values (
	rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	attribute_name VARCHAR(100) NOT NULL,
	attribute_value VARCHAR(1000),
	PRIMARY KEY (rep_id, attribute_name)
);
-- ===== end of access roles =====

-- ===== Role reports =====
-- ===== end of role reports =====

-- ===== Security groups =====
-- Whether a repository's archives include its reference data.
ALTER TABLE am_repositories ADD COLUMN IF NOT EXISTS include_ref_data CHAR(1) DEFAULT 'N';

-- A user belongs to at most one group of a repository; the group's permissions limit the user
-- to a scope (value) of each security element type of that repository.
CREATE TABLE am_security_groups (
	sec_grp_id INT PRIMARY KEY,
	sec_grp_name VARCHAR(200) NOT NULL UNIQUE,
	description VARCHAR(400),
	enabled_flag CHAR(1) NOT NULL,
	rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	created_by INT,
	last_updated_by INT
);

-- lov_id: the list of values that a scope of the type is chosen from.
CREATE TABLE am_sec_element_types (
	sec_elmnt_type_id INT PRIMARY KEY,
	sec_elmnt_type_name VARCHAR(100) NOT NULL,
	rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	lov_id INT NOT NULL
);

CREATE TABLE am_sec_grp_permissions (
	sec_grp_perm_id INT PRIMARY KEY,
	sec_grp_id INT NOT NULL REFERENCES am_security_groups (sec_grp_id) ON DELETE CASCADE,
	sec_elmnt_type_id INT NOT NULL REFERENCES am_sec_element_types (sec_elmnt_type_id),
	lov_id INT,
	scope VARCHAR(200),
	enabled_flag CHAR(1) NOT NULL
);

CREATE TABLE am_user_sec_grps (
	user_sec_grp_id INT PRIMARY KEY,
	sec_grp_id INT NOT NULL REFERENCES am_security_groups (sec_grp_id) ON DELETE CASCADE,
	user_id INT NOT NULL REFERENCES am_users (user_id),
	start_date_active DATE,
	end_date_active DATE,
	enabled_flag CHAR(1) NOT NULL
);

CREATE TABLE am_lookups (
	lookup_type VARCHAR(50) NOT NULL,
	lookup_code VARCHAR(50) NOT NULL,
	meaning VARCHAR(200) NOT NULL,
	PRIMARY KEY (lookup_type, lookup_code)
);
-- ===== end of security groups =====

-- ===== Archive definitions =====
-- ===== end of archive definitions =====

-- ===== Restore =====
-- ===== end of restore =====

-- ===== Index columns =====
-- ===== end of index columns =====
