/*
 * Exposes one permission-name string constant in a nested class.
 */
package th.go.welvemex.mobilesurvey;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="package.name.permission.MAPS_RECEIVE";
    }
}
