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

-- Lists of codes and their meanings, by lookup type.
CREATE TABLE am_lookups (
	lookup_type VARCHAR(50) NOT NULL,
	lookup_code VARCHAR(50) NOT NULL,
	meaning VARCHAR(200) NOT NULL,
	display_seq INT,
	PRIMARY KEY (lookup_type, lookup_code)
);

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

-- ===== Security groups =====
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

-- ===== Archive definitions =====
-- Processes of the products (product 3: archive) and their program steps. step_sequence orders
-- the runs; steps of the same sequence run in parallel.
CREATE TABLE am_processes (
	process_id INT PRIMARY KEY,
	process_name VARCHAR(100) NOT NULL,
	process_desc VARCHAR(200),
	product_id INT NOT NULL,
	enabled_flag CHAR(1) DEFAULT 'Y' NOT NULL
);

CREATE TABLE am_process_steps (
	process_id INT NOT NULL REFERENCES am_processes (process_id),
	step_order INT NOT NULL,
	program_name VARCHAR(100) NOT NULL,
	program_desc VARCHAR(200),
	step_sequence VARCHAR(10) NOT NULL,
	PRIMARY KEY (process_id, program_name)
);


-- The attributes a definition gives a connection, by platform and connection type (and process,
-- when not NULL). display_element: TEXT, CHECKBOX or SELECT; a SELECT's options are the rows
-- (value, label) of its statement_lable, run on this (home) database.
CREATE TABLE am_rep_attr_defs (
	attribute_id INT PRIMARY KEY,
	platform_id INT NOT NULL REFERENCES am_platforms (platform_id),
	rep_type_id INT NOT NULL,
	process_id INT,
	attribute_name VARCHAR(100) NOT NULL,
	attribute_label VARCHAR(200) NOT NULL,
	display_element VARCHAR(20) NOT NULL,
	statement_lable VARCHAR(1000),
	query_on_home CHAR(1),
	display_seq INT NOT NULL
);

-- A connection's own attribute values (the defaults of a new definition, its staging user...).
CREATE TABLE am_rep_attr_values (
	rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	attribute_name VARCHAR(100) NOT NULL,
	attribute_value VARCHAR(1000),
	PRIMARY KEY (rep_id, attribute_name)
);

-- Lists of values: a statement, run for a connection, with :REP_ID and :PARAMS.<name> as its
-- parameters; its display (D) and return (R) columns.
CREATE TABLE am_lovs (
	lov_id INT PRIMARY KEY,
	lov_name VARCHAR(100) NOT NULL,
	lov_statement VARCHAR(2000) NOT NULL
);

CREATE TABLE am_lov_columns (
	lov_id INT NOT NULL REFERENCES am_lovs (lov_id),
	column_type CHAR(1) NOT NULL,
	column_name VARCHAR(100) NOT NULL,
	display_seq INT NOT NULL,
	PRIMARY KEY (lov_id, column_type, column_name)
);

-- Parameters of the entities. param_data_type: C text, N number, D date, T a date given in
-- months back (its list of values gives the dates to choose from); sec_element_type: the security
-- element type (am_sec_element_types) whose scope in the user's security group restricts the
-- parameter's list of values.
CREATE TABLE am_entity_params (
	entity_param_id INT PRIMARY KEY,
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	param_name VARCHAR(50) NOT NULL,
	param_label VARCHAR(200) NOT NULL,
	param_data_type CHAR(1) NOT NULL,
	lov_id INT REFERENCES am_lovs (lov_id),
	sec_element_type VARCHAR(50),
	display_seq INT NOT NULL
);

CREATE TABLE am_operators (
	operator_id INT PRIMARY KEY,
	data_type CHAR(1) NOT NULL,
	operator_name VARCHAR(20) NOT NULL
);

-- Sample data of the source connections, read by the lists of values.
CREATE TABLE am_src_ledgers (
	rep_id INT NOT NULL,
	ledger_id INT NOT NULL,
	ledger_name VARCHAR(100) NOT NULL
);

CREATE TABLE am_src_periods (
	rep_id INT NOT NULL,
	period_name VARCHAR(20) NOT NULL,
	end_date DATE NOT NULL
);

-- Archive definitions: draft_flag Y until submitted.
CREATE TABLE am_arc_defs (
	def_id INT PRIMARY KEY,
	def_name VARCHAR(200) NOT NULL,
	src_rep_id INT NOT NULL REFERENCES am_repositories (rep_id),
	dest_rep_id INT REFERENCES am_repositories (rep_id),
	process_id INT NOT NULL REFERENCES am_processes (process_id),
	user_id INT NOT NULL REFERENCES am_users (user_id),
	draft_flag CHAR(1) NOT NULL,
	created_date TIMESTAMP NOT NULL
);

CREATE TABLE am_arc_def_attrs (
	def_id INT NOT NULL REFERENCES am_arc_defs (def_id) ON DELETE CASCADE,
	rep_id INT NOT NULL,
	attribute_name VARCHAR(100) NOT NULL,
	attribute_value VARCHAR(1000)
);

CREATE TABLE am_arc_def_entities (
	def_id INT NOT NULL REFERENCES am_arc_defs (def_id) ON DELETE CASCADE,
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	report_type VARCHAR(10),
	policy_id INT,
	entity_policy_id INT,
	role_id INT,
	enabled_flag CHAR(1) NOT NULL,
	display_seq INT NOT NULL
);

CREATE TABLE am_arc_def_params (
	def_id INT NOT NULL REFERENCES am_arc_defs (def_id) ON DELETE CASCADE,
	entity_param_id INT NOT NULL REFERENCES am_entity_params (entity_param_id),
	operator_id INT,
	param_value VARCHAR(1000),
	param_display_value VARCHAR(1000),
	calculated_date VARCHAR(20)
);

CREATE TABLE am_arc_def_steps (
	def_id INT NOT NULL REFERENCES am_arc_defs (def_id) ON DELETE CASCADE,
	program_name VARCHAR(100) NOT NULL,
	step_sequence VARCHAR(10) NOT NULL,
	pre_process_cmd VARCHAR(1000),
	post_process_cmd VARCHAR(1000)
);

-- Jobs: the runs of definitions (an archive definition, a restore or a stand-alone program's
-- definition) as the job engine, a server outside this code, finds and records them.
CREATE TABLE am_jobs (
	job_id INT PRIMARY KEY,
	def_id INT NOT NULL,
	job_name VARCHAR(200) NOT NULL,
	job_type VARCHAR(50),
	status VARCHAR(20) NOT NULL,
	start_date TIMESTAMP
);

-- ===== Restore =====
-- The interim tables of an entity, which a transaction restore fills with the keys of the rows it
-- brings back, and their default columns (column_type C text, N number, D date) that its
-- criteria are given on.
CREATE TABLE am_interim_tables (
	interim_id INT PRIMARY KEY,
	entity_id INT NOT NULL REFERENCES am_entities (entity_id),
	interim_table_name VARCHAR(100) NOT NULL
);

CREATE TABLE am_interim_columns (
	column_id INT PRIMARY KEY,
	interim_id INT NOT NULL REFERENCES am_interim_tables (interim_id),
	column_name VARCHAR(100) NOT NULL,
	column_type CHAR(1) NOT NULL,
	display_seq INT NOT NULL
);

-- What a restore definition (am_arc_defs of process JOB_RESTORE, FULL_RESTORE or TXN_RESTORE)
-- restores: a cycle restore's job run, or a transaction restore's entity and interim table with
-- its criteria. condition_type joins a criterion to the next one (the last one's is 'null');
-- a between's upper bound follows its between_condition_type.
CREATE TABLE am_restore_defs (
	def_id INT PRIMARY KEY REFERENCES am_arc_defs (def_id) ON DELETE CASCADE,
	job_id INT REFERENCES am_jobs (job_id),
	entity_id INT REFERENCES am_entities (entity_id),
	interim_id INT REFERENCES am_interim_tables (interim_id)
);

CREATE TABLE am_restore_criteria (
	def_id INT NOT NULL REFERENCES am_arc_defs (def_id) ON DELETE CASCADE,
	criteria_seq INT NOT NULL,
	column_id INT NOT NULL REFERENCES am_interim_columns (column_id),
	operator VARCHAR(20),
	column_value VARCHAR(1000) NOT NULL,
	condition_type VARCHAR(10),
	between_value VARCHAR(1000),
	between_condition_type VARCHAR(10),
	PRIMARY KEY (def_id, criteria_seq)
);

-- ===== Index columns =====
-- The parameters of the programs (am_process_steps.program_name).
CREATE TABLE am_program_params (
	program_name VARCHAR(100) NOT NULL,
	param_name VARCHAR(100) NOT NULL,
	display_seq INT NOT NULL,
	PRIMARY KEY (program_name, param_name)
);

-- A stand-alone program's definition: a process run with its parameter values.
CREATE TABLE am_standalone_defs (
	def_id INT PRIMARY KEY,
	process_id INT NOT NULL REFERENCES am_processes (process_id),
	def_name VARCHAR(100) NOT NULL,
	def_description VARCHAR(200),
	product VARCHAR(50),
	created_date TIMESTAMP NOT NULL
);

CREATE TABLE am_standalone_def_params (
	def_id INT NOT NULL REFERENCES am_standalone_defs (def_id),
	program_name VARCHAR(100) NOT NULL,
	param_name VARCHAR(100) NOT NULL,
	param_value VARCHAR(1000),
	param_display_value VARCHAR(1000),
	PRIMARY KEY (def_id, program_name, param_name)
);

-- Schedules of definitions; the job engine starts their jobs (am_jobs).
CREATE TABLE am_schedules (
	schedule_id INT PRIMARY KEY,
	def_id INT NOT NULL,
	start_date TIMESTAMP NOT NULL
);
