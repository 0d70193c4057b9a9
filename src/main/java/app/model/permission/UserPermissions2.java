/*
 * Holds thirteen immutable permission flags for a user as a value object. Every flag is set once
 * through the constructor, and toString, hashCode and equals all walk the flags in the same fixed
 * order. Only pagesSuperAdmin has a getter; the other flags are private with no accessor, so they
 * surface only through those generic methods. Two instances are equal exactly when all thirteen
 * flags agree, and hashing covers the same flags.
 */
package app.model.permission;

public final class UserPermissions2 {
	private final boolean categoriesAdmin;
	private final boolean channelsAdmin;
	private final boolean citiesSuperAdmin;
	private final boolean cityTypesAdmin;
	private final boolean nonProfitAdmin;
	private final boolean organizationsSuperAdmin;
	private final boolean pagesSuperAdmin;
	private final boolean relationsAdmin;
	private final boolean rootAdmin;
	private final boolean userInterestsAdmin;
	private final boolean usersAdmin;
	private final boolean usersEditor;
	private final boolean websitesSuperAdmin;

	/**
	 * Takes all thirteen flags by position. Every parameter is a boolean, so the compiler cannot
	 * catch two swapped arguments, and callers must follow this exact order.
	 */
	public UserPermissions2(boolean categoriesAdmin, boolean channelsAdmin, boolean citiesSuperAdmin, boolean cityTypesAdmin, boolean nonProfitAdmin, boolean organizationsSuperAdmin, boolean pagesSuperAdmin, boolean relationsAdmin, boolean rootAdmin, boolean userInterestsAdmin, boolean usersAdmin, boolean usersEditor, boolean websitesSuperAdmin) {
		this.categoriesAdmin = categoriesAdmin;
		this.channelsAdmin = channelsAdmin;
		this.citiesSuperAdmin = citiesSuperAdmin;
		this.cityTypesAdmin = cityTypesAdmin;
		this.nonProfitAdmin = nonProfitAdmin;
		this.organizationsSuperAdmin = organizationsSuperAdmin;
		this.pagesSuperAdmin = pagesSuperAdmin;
		this.relationsAdmin = relationsAdmin;
		this.rootAdmin = rootAdmin;
		this.userInterestsAdmin = userInterestsAdmin;
		this.usersAdmin = usersAdmin;
		this.usersEditor = usersEditor;
		this.websitesSuperAdmin = websitesSuperAdmin;
	}

	public final boolean getPagesSuperAdmin() {
		return this.pagesSuperAdmin;
	}

	/**
	 * Prints every flag by name in declaration order, so one log line shows the whole permission
	 * set.
	 */
	public String toString() {
		return "UserPermissionsArea51(categoriesAdmin=" + this.categoriesAdmin +
				", channelsAdmin=" + this.channelsAdmin +
				", citiesSuperAdmin=" + this.citiesSuperAdmin +
				", cityTypesAdmin=" + this.cityTypesAdmin +
				", nonProfitAdmin=" + this.nonProfitAdmin +
				", organizationsSuperAdmin=" + this.organizationsSuperAdmin +
				", pagesSuperAdmin=" + this.pagesSuperAdmin +
				", relationsAdmin=" + this.relationsAdmin +
				", rootAdmin=" + this.rootAdmin +
				", userInterestsAdmin=" + this.userInterestsAdmin +
				", usersAdmin=" + this.usersAdmin +
				", usersEditor=" + this.usersEditor +
				", websitesSuperAdmin=" + this.websitesSuperAdmin + ")";
	}

	/**
	 * Folds the flags in declaration order with multiplier 31, where Boolean.hashCode gives 1231
	 * for true and 1237 for false. Int overflow simply wraps, which does no harm to a hash. The
	 * first flag ends up multiplied by 31 twelve times, so flags with the same values in a
	 * different order hash differently.
	 */
	public int hashCode() {
		int result = Boolean.hashCode(this.categoriesAdmin);
		// Two folding steps share this line, channelsAdmin and then citiesSuperAdmin, which keeps
		// the fold in field order.
		result = (result * 31 + Boolean.hashCode(this.channelsAdmin)) * 31 + Boolean.hashCode(this.citiesSuperAdmin);
		result = result * 31 + Boolean.hashCode(this.cityTypesAdmin);
		result = result * 31 + Boolean.hashCode(this.nonProfitAdmin);
		result = result * 31 + Boolean.hashCode(this.organizationsSuperAdmin);
		result = result * 31 + Boolean.hashCode(this.pagesSuperAdmin);
		result = result * 31 + Boolean.hashCode(this.relationsAdmin);
		result = result * 31 + Boolean.hashCode(this.rootAdmin);
		result = result * 31 + Boolean.hashCode(this.userInterestsAdmin);
		result = result * 31 + Boolean.hashCode(this.usersAdmin);
		result = result * 31 + Boolean.hashCode(this.usersEditor);
		return result * 31 + Boolean.hashCode(this.websitesSuperAdmin);
	}

	/**
	 * Returns true for the same reference and false for null or any other type. Otherwise it
	 * checks each flag in turn and returns false at the first mismatch. It uses exactly the flags
	 * that hashCode uses, so equal objects hash equally.
	 */
	public boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof UserPermissions2)) {
				return false;
			}

			UserPermissions2 permissions = (UserPermissions2)other;
			if (this.categoriesAdmin != permissions.categoriesAdmin) {
				return false;
			}

			if (this.channelsAdmin != permissions.channelsAdmin) {
				return false;
			}

			if (this.citiesSuperAdmin != permissions.citiesSuperAdmin) {
				return false;
			}

			if (this.cityTypesAdmin != permissions.cityTypesAdmin) {
				return false;
			}

			if (this.nonProfitAdmin != permissions.nonProfitAdmin) {
				return false;
			}

			if (this.organizationsSuperAdmin != permissions.organizationsSuperAdmin) {
				return false;
			}

			if (this.pagesSuperAdmin != permissions.pagesSuperAdmin) {
				return false;
			}

			if (this.relationsAdmin != permissions.relationsAdmin) {
				return false;
			}

			if (this.rootAdmin != permissions.rootAdmin) {
				return false;
			}

			if (this.userInterestsAdmin != permissions.userInterestsAdmin) {
				return false;
			}

			if (this.usersAdmin != permissions.usersAdmin) {
				return false;
			}

			if (this.usersEditor != permissions.usersEditor) {
				return false;
			}

			if (this.websitesSuperAdmin != permissions.websitesSuperAdmin) {
				return false;
			}
		}

		// Reached either through identity or after all thirteen flags matched.
		return true;
	}
}
