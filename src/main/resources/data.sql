-- Sample rows of the archive workbench, by module (ids below 1000).

-- ===== Shared =====
INSERT INTO am_users (user_id, user_name, full_name, start_date_active, end_date_active) VALUES
	(1, 'admin', 'Archive Administrator', DATE '2020-01-01', NULL),
	(2, 'jsmith', 'John Smith', DATE '2021-03-01', DATE '2027-12-31'),
	(3, 'mgarcia', 'Maria Garcia', DATE '2022-06-15', NULL);

INSERT INTO am_roles (role_id, role_name, role_type) VALUES
	(1, 'Administrator', NULL),
	(2, 'Archive Developer', NULL),
	(3, 'Archive Operator', NULL);

INSERT INTO am_user_roles (user_id, role_id) VALUES (1, 1), (1, 2), (2, 3), (3, 2);

INSERT INTO am_product_family_versions (pfv_id, pfv_name) VALUES
	(1, 'ERP Financials 11.5.10'),
	(2, 'ERP Financials 12.1.3'),
	(3, 'Human Resources 9.2');

INSERT INTO am_applications (application_id, application_name, pfv_id) VALUES
	(1, 'General Ledger', 1),
	(2, 'Payables', 1),
	(3, 'Purchasing', 1),
	(4, 'General Ledger', 2),
	(5, 'Payables', 2),
	(6, 'Human Resources', 3);

INSERT INTO am_entities (entity_id, entity_name, entity_description, application_id) VALUES
	(1, 'GL Journals', 'Journal headers and lines', 1),
	(2, 'GL Balances', 'Period balances', 1),
	(3, 'AP Invoices', 'Supplier invoices', 2),
	(4, 'AP Payments', 'Supplier payments', 2),
	(5, 'PO Purchase Orders', 'Purchase orders', 3),
	(6, 'GL Journals', 'Journal headers and lines', 4),
	(7, 'AP Invoices', 'Supplier invoices', 5),
	(8, 'HR Employees', 'Employee records', 6),
	(9, 'HR Payroll Runs', 'Payroll runs', 6);

INSERT INTO am_platforms (platform_id, platform_name) VALUES
	(1, 'ORACLE'),
	(2, 'FAS'),
	(3, 'XML_FILE'),
	(4, 'DELIMITER_FILE'),
	(5, 'EXTERNAL_STORAGE');

INSERT INTO am_repositories (rep_id, rep_name, rep_type_id, platform_id, pfv_id) VALUES
	(1, 'ERP Production', 1, 1, 2),
	(2, 'ERP Legacy', 1, 1, 1),
	(3, 'History Database', 2, 1, NULL),
	(4, 'File Archive', 2, 2, NULL);
-- ===== end of shared =====

-- ===== Retention policies =====
-- Access roles that policies carry (a role_type: not system-defined).
INSERT INTO am_roles (role_id, role_name, role_type) VALUES
	(301, 'Finance Auditor', 'ACCESS'),
	(302, 'HR Records Manager', 'ACCESS'),
	(303, 'Purchasing Analyst', 'ACCESS');

INSERT INTO am_retention_policies (policy_id, policy_name, policy_description, retention_period,
		retention_schedule_type, records_mgmt_id, created_by, creation_date, last_updated_by, last_update_date) VALUES
	(1, 'Financial Seven Years', 'Financial records kept seven years', 7, 'YEARS', NULL, 1, CURRENT_TIMESTAMP, 1,
		CURRENT_TIMESTAMP),
	(2, 'Payroll Ten Years', 'Payroll and employee records kept ten years', 10, 'YEARS', 2001, 1, CURRENT_TIMESTAMP, 1,
		CURRENT_TIMESTAMP),
	(3, 'Purchasing 36 Months', 'Purchase orders kept 36 months', 36, 'MONTHS', NULL, 1, CURRENT_TIMESTAMP, 1,
		CURRENT_TIMESTAMP);

INSERT INTO am_policy_roles (policy_id, role_id) VALUES (1, 301), (2, 302), (3, 301), (3, 303);

INSERT INTO am_entity_tables (entity_table_id, entity_id, table_name) VALUES
	(1, 1, 'GL_JE_HEADERS'), (2, 1, 'GL_JE_LINES'), (3, 2, 'GL_BALANCES'), (4, 3, 'AP_INVOICES_ALL'),
	(5, 3, 'AP_INVOICE_LINES_ALL'), (6, 4, 'AP_CHECKS_ALL'), (7, 5, 'PO_HEADERS_ALL'), (8, 6, 'GL_JE_HEADERS'),
	(9, 6, 'GL_JE_LINES'), (10, 7, 'AP_INVOICES_ALL'), (11, 8, 'PER_ALL_PEOPLE_F'), (12, 9, 'PAY_PAYROLL_ACTIONS');

INSERT INTO am_retention_columns (retention_column_id, entity_table_id, column_name) VALUES
	(1, 1, 'DEFAULT_EFFECTIVE_DATE'), (2, 1, 'CREATION_DATE'), (3, 2, 'EFFECTIVE_DATE'), (4, 3, 'LAST_UPDATE_DATE'),
	(5, 4, 'INVOICE_DATE'), (6, 4, 'GL_DATE'), (7, 5, 'ACCOUNTING_DATE'), (8, 6, 'CHECK_DATE'), (9, 7, 'CREATION_DATE'),
	(10, 8, 'DEFAULT_EFFECTIVE_DATE'), (11, 9, 'EFFECTIVE_DATE'), (12, 10, 'INVOICE_DATE'),
	(13, 11, 'EFFECTIVE_END_DATE'), (14, 12, 'EFFECTIVE_DATE');

INSERT INTO am_entity_policies (entity_policy_id, policy_id, entity_id, entity_table_id, retention_column_id,
		expression, created_by, creation_date, last_updated_by, last_update_date) VALUES
	(1, 1, 1, 1, 1, 'STATUS = ''P''', 1, CURRENT_TIMESTAMP, 1, CURRENT_TIMESTAMP),
	(2, 2, 9, 12, 14, NULL, 1, CURRENT_TIMESTAMP, 1, CURRENT_TIMESTAMP);
-- ===== end of retention policies =====

-- ===== Access roles =====
UPDATE am_roles SET role_description = role_name || ' role', start_date_active = DATE '2020-01-01';

INSERT INTO am_roles (role_id, role_name, role_type, role_description, start_date_active, end_date_active) VALUES
	(310, 'Payroll Viewer', 'ACCESS', 'Sees archived payroll data', DATE '2022-01-01', NULL),
	(311, 'Ledger Reviewer', 'ACCESS', 'Reviews archived journals', DATE '2022-01-01', DATE '2027-12-31');

INSERT INTO am_user_roles (user_id, role_id) VALUES (2, 310), (3, 310), (2, 311), (2, 301), (3, 301);

INSERT INTO am_products (product_code, product_name) VALUES
	('ARCHIVE', 'Archive Workbench'),
	('FILE_ARCHIVE', 'File Archive Service'),
	('DISCOVERY', 'Data Discovery Portal');

INSERT INTO am_entity_roles (entity_role_id, role_id, entity_id, created_by, last_updated_by) VALUES
	(310, 310, 8, 1, 1), (311, 310, 9, 1, 1), (312, 311, 1, 1, 1), (313, 301, 3, 1, 1);

INSERT INTO am_entity_partitions (partition_id, rep_id, entity_id, partition_name) VALUES
	(1, 1, 6, 'FY2021'), (2, 1, 6, 'FY2022'), (3, 1, 6, 'FY2023'), (4, 1, 7, 'FY2022'), (5, 1, 7, 'FY2023'),
	(6, 2, 1, 'FY2009'), (7, 2, 1, 'FY2010'), (8, 2, 3, 'FY2010');

INSERT INTO am_partition_roles (partition_role_id, role_id, entity_id, rep_id, partition_name) VALUES
	(310, 311, 1, 2, 'FY2010');

-- The connection attributes of the sources (MERGE: the archive definitions module may set them too).
MERGE INTO am_rep_attr_values (rep_id, attribute_name, attribute_value) KEY (rep_id, attribute_name) VALUES
	(1, 'DB_HOST_NAME', 'erpprod.db.local'), (1, 'DB_PORT_NAME', '1521'), (1, 'DB_SID', 'PROD'), (1, 'DB_APPS_USER', 'APPS'),
	(2, 'DB_HOST_NAME', 'erplegacy.db.local'), (2, 'DB_PORT_NAME', '1521'), (2, 'DB_SID', 'LEGACY'),
	(2, 'DB_APPS_USER', 'APPS');
-- ===== end of access roles =====

-- ===== Role reports =====
-- ===== end of role reports =====

-- ===== Security groups =====
UPDATE am_repositories SET include_ref_data = 'Y' WHERE rep_id = 1;

INSERT INTO am_sec_element_types (sec_elmnt_type_id, sec_elmnt_type_name, rep_id, lov_id) VALUES
	(1, 'Set of Books', 1, 1),
	(2, 'Operating Unit', 1, 2),
	(3, 'Inventory Organization', 1, 3),
	(4, 'Set of Books', 2, 1),
	(5, 'Operating Unit', 2, 2),
	(6, 'Business Unit', 3, 4);

INSERT INTO am_security_groups (sec_grp_id, sec_grp_name, description, enabled_flag, rep_id, created_by, last_updated_by) VALUES
	(1, 'US Ledger Users', 'Users of the US set of books', 'Y', 1, 1, 1);

INSERT INTO am_sec_grp_permissions (sec_grp_perm_id, sec_grp_id, sec_elmnt_type_id, lov_id, scope, enabled_flag) VALUES
	(1, 1, 1, 1, '1', 'Y');

INSERT INTO am_user_sec_grps (user_sec_grp_id, sec_grp_id, user_id, start_date_active, end_date_active, enabled_flag) VALUES
	(1, 1, 2, DATE '2021-03-01', DATE '2027-12-31', 'Y');

INSERT INTO am_lookups (lookup_type, lookup_code, meaning) VALUES
	('NO_OF_JOBS', '1', '1'),
	('NO_OF_JOBS', '2', '2'),
	('NO_OF_JOBS', '4', '4'),
	('NO_OF_JOBS', '8', '8');
-- ===== end of security groups =====

-- ===== Archive definitions =====
-- ===== end of archive definitions =====

-- ===== Restore =====
-- ===== end of restore =====

-- ===== Index columns =====
-- ===== end of index columns =====
