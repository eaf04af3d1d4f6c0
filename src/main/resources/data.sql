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
-- ===== end of retention policies =====

-- ===== Access roles =====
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
