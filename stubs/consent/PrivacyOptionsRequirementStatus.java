// Stand-in for the consent SDK's privacy options requirement status.
package consent;

public enum PrivacyOptionsRequirementStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
