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
-- ===== end of shared =====

-- ===== Retention policies =====
-- ===== end of retention policies =====

-- ===== Access roles =====
-- ===== end of access roles =====

-- ===== Role reports =====
-- ===== end of role reports =====

-- ===== Security groups =====
-- ===== end of security groups =====

-- ===== Archive definitions =====
-- ===== end of archive definitions =====

-- ===== Restore =====
-- ===== end of restore =====

-- ===== Index columns =====
-- ===== end of index columns =====
