package camera.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Camera configuration for creating {@link CameraCaptureSession}s. This wrapper allows backporting
 * some of the {@link SessionConfiguration} classes for older Android versions.
 */
public final class CameraSessionConfig {
    /**
     * Chosen once in the constructor by SDK level; every public method below delegates to it.
     */
    private final SessionImpl sessionImpl;

    /**
     * Create the data class with the input configuration and output configurations.
     *
     * @param sessionType Session type
     * @param outputConfigurations List of output configurations
     * @param executor Executor on which state callbacks are invoked.
     * @param stateCallback A state callback interface implementation.
     */
    public CameraSessionConfig(
            int sessionType,
            List<OutputConfig> outputConfigurations,
            Executor executor,
            CameraCaptureSession.StateCallback stateCallback
    ) {
        // SessionConfiguration only exists from API 28. Below that, the values are kept in
        // LegacySessionImpl and getUnderlyingConfiguration returns null.
        if (Build.VERSION.SDK_INT < 28) {
            this.sessionImpl = new LegacySessionImpl(
                    sessionType, outputConfigurations, executor, stateCallback
            );
        } else {
            this.sessionImpl = new ApiSessionImpl(
                    sessionType, outputConfigurations, executor, stateCallback
            );
        }
    }

    /**
     * Order and size are kept. Each wrapper's configuration is cast to OutputConfiguration, so a
     * wrapper holding any other type throws ClassCastException.
     */
    public static List<OutputConfiguration> unwrapOutputConfigurations(
            List<OutputConfig> outputConfigurations
    ) {
        final ArrayList<OutputConfiguration> unwrappedConfigurations =
                new ArrayList<>(outputConfigurations.size());
        for (OutputConfig outputConfig : outputConfigurations) {
            unwrappedConfigurations.add((OutputConfiguration) outputConfig.getConfiguration());
        }
        return unwrappedConfigurations;
    }

    /**
     * Counterpart of unwrapOutputConfigurations, used to rebuild wrappers from the platform list.
     */
    static List<OutputConfig> wrapOutputConfigurations(
            List<OutputConfiguration> outputConfigurations
    ) {
        final ArrayList<OutputConfig> wrappedConfigurations
                = new ArrayList<>(outputConfigurations.size());
        for (OutputConfiguration outputConfig : outputConfigurations) {
            wrappedConfigurations.add(OutputConfig.wrap(outputConfig));
        }
        return wrappedConfigurations;
    }

    /**
     * Retrieve the custom executor object.
     *
     * @return The executor object set for the capture session state callbacks.
     */
    public Executor getExecutor() {
        return sessionImpl.getExecutor();
    }

    /**
     * Retrieve the input configuration.
     *
     * @return The input configuration for this session.
     */
    public InputConfig getInputConfiguration() {
        return sessionImpl.getInputConfiguration();
    }

    /**
     * Retrieve the array of output configurations.
     *
     * @return An array of output configurations.
     */
    public List<OutputConfig> getOutputConfigurations() {
        return sessionImpl.getOutputConfigurations();
    }

    /**
     * Retrieve the session type.
     *
     * @return The session type.
     */
    public int getSessionType() {
        return sessionImpl.getSessionType();
    }

    /**
     * Retrieve the custom state callback object.
     *
     * @return The state callback object set for this capture session.
     */
    public CameraCaptureSession.StateCallback getStateCallback() {
        return sessionImpl.getStateCallback();
    }

    /**
     * Compare two session configurations for equality. Two session configurations are
     * equal when the session type is the same, the output configurations are equal as
     * reported by {@link OutputConfig#equals}, and the input configuration is equal as
     * reported by {@link InputConfig#equals InputConfiguration.equals}.
     */
    @Override
    public boolean equals(Object obj) {
        // Two configs can only be equal when both use the same implementation class, because each
        // implementation's equals checks its own type.
        if (!(obj instanceof CameraSessionConfig)) {
            return false;
        }
        return sessionImpl.equals(((CameraSessionConfig) obj).sessionImpl);
    }

    /**
     * Set the input configuration.
     *
     * @param inputConfiguration the input configuration
     */
    public void setInputConfiguration(InputConfig inputConfiguration) {
        sessionImpl.setInputConfiguration(inputConfiguration);
    }

    /**
     * Set the session parameters.
     *
     * @param params A capture request object containing a list of parameter values to be
     *               initialized with when the session is configured.
     */
    public void setSessionParameters(CaptureRequest params) {
        sessionImpl.setSessionParameters(params);
    }

    /**
     * Returns the generated 32-bit hash code from the output configurations, input
     * configuration and session type.
     *
     * @return 32-bit hash code from the output configurations, input configuration and
     *         session type.
     */
    @Override
    public int hashCode() {
        return sessionImpl.hashCode();
    }

    /**
     * Returns the underlying implementation-specific configuration object.
     *
     * @return The implementation-specific configuration object.
     *
     * @see SessionConfiguration
     */
    public Object getUnderlyingConfiguration() {
        return sessionImpl.getUnderlyingConfiguration();
    }

    /**
     * The state behind CameraSessionConfig: a platform object on API 28 and up, plain fields below
     * it.
     */
    private interface SessionImpl {
        Executor getExecutor();
        InputConfig getInputConfiguration();
        CameraCaptureSession.StateCallback getStateCallback();
        Object getUnderlyingConfiguration();
        void setInputConfiguration(InputConfig inputConfiguration);
        int getSessionType();
        List<OutputConfig> getOutputConfigurations();
        void setSessionParameters(CaptureRequest params);
    }


    /**
     * Backed by a platform SessionConfiguration. Reads go to it, except the output list, which is
     * built once.
     */
    private static final class ApiSessionImpl implements SessionImpl {
        private final SessionConfiguration sessionConfiguration;
        private final List<OutputConfig> outputConfigurations;

        /**
         * The argument must be a SessionConfiguration or the cast throws. The wrapped output list
         * is read-only and is not rebuilt on later reads.
         */
        ApiSessionImpl(Object configuration) {
            this.sessionConfiguration = (SessionConfiguration) configuration;
            this.outputConfigurations =
                    Collections.unmodifiableList(wrapOutputConfigurations(
                            sessionConfiguration.getOutputConfigurations()
                    ));
        }

        ApiSessionImpl(
                int sessionType,
                List<OutputConfig> outputConfigurations,
                Executor executor,
                CameraCaptureSession.StateCallback stateCallback
        ) {
            // The caller's output wrappers are not stored. They are unwrapped into the platform
            // object, then rebuilt from it through OutputConfig.wrap by the other constructor.
            this(new SessionConfiguration(
                    sessionType,
                    unwrapOutputConfigurations(outputConfigurations),
                    executor,
                    stateCallback
            ));
        }

        @Override
        public Executor getExecutor() {
            return sessionConfiguration.getExecutor();
        }

        @Override
        public InputConfig getInputConfiguration() {
            // The result is wrapped again on every call rather than cached.
            return InputConfig.wrap(sessionConfiguration.getInputConfiguration());
        }

        @Override
        public CameraCaptureSession.StateCallback getStateCallback() {
            return sessionConfiguration.getStateCallback();
        }

        @Override
        public Object getUnderlyingConfiguration() {
            return sessionConfiguration;
        }

        @Override
        public void setInputConfiguration(InputConfig inputConfiguration) {
            // A null argument throws NullPointerException here, before the platform object is
            // touched.
            sessionConfiguration.setInputConfiguration((InputConfiguration) inputConfiguration.getConfiguration());
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ApiSessionImpl)) return false;
            // Equality and hashCode both come from the platform SessionConfiguration, so the two
            // stay consistent.
            return Objects.equals(sessionConfiguration, ((ApiSessionImpl) obj).sessionConfiguration);
        }

        @Override
        public int getSessionType() {
            return sessionConfiguration.getSessionType();
        }

        @Override
        public List<OutputConfig> getOutputConfigurations() {
            return outputConfigurations;
        }

        @Override
        public void setSessionParameters(CaptureRequest params) {
            sessionConfiguration.setSessionParameters(params);
        }

        @Override
        public int hashCode() {
            return sessionConfiguration.hashCode();
        }
    }

    /**
     * Holds the values directly on SDKs below 28. equals and hashCode use only the session type,
     * the input configuration and the outputs; the executor, the callback and the session
     * parameters play no part.
     */
    private static final class LegacySessionImpl implements SessionImpl {
        private final int sessionType;
        private final List<OutputConfig> outputConfigurations;
        private final CameraCaptureSession.StateCallback stateCallback;
        private final Executor executor;
        private InputConfig inputConfiguration = null;
        private CaptureRequest sessionParameters = null;

        LegacySessionImpl(
                int sessionType,
                List<OutputConfig> outputConfigurations,
                Executor executor,
                CameraCaptureSession.StateCallback stateCallback
        ) {
            this.sessionType = sessionType;
            // Copied before wrapping, so later changes to the caller's list do not show here, and
            // the stored list cannot be modified.
            this.outputConfigurations = Collections.unmodifiableList(new ArrayList<>(outputConfigurations));
            this.stateCallback = stateCallback;
            this.executor = executor;
        }

        public Executor getExecutor() {
            return executor;
        }

        public InputConfig getInputConfiguration() {
            return inputConfiguration;
        }

        public CameraCaptureSession.StateCallback getStateCallback() {
            return stateCallback;
        }

        /**
         * There is no platform object on these SDK levels.
         */
        public Object getUnderlyingConfiguration() {
            return null;
        }

        public void setInputConfiguration(InputConfig inputConfiguration) {
            // High-speed sessions refuse an input configuration, and the stored value stays
            // unchanged.
            if (sessionType == SessionConfiguration.SESSION_HIGH_SPEED) {
                throw new UnsupportedOperationException(
                        "Method not supported for high speed session types"
                );
            }
            this.inputConfiguration = inputConfiguration;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LegacySessionImpl)) return false;

            LegacySessionImpl that = (LegacySessionImpl) obj;
            // Outputs are compared in list order, so the same outputs in a different order are not
            // equal.
            if (Objects.equals(inputConfiguration, that.inputConfiguration) &&
                    sessionType == that.sessionType &&
                    this.outputConfigurations.size() == that.outputConfigurations.size()) {
                for (int i = 0; i < outputConfigurations.size(); i++) {
                    if (!outputConfigurations.get(i).equals(that.outputConfigurations.get(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int getSessionType() {
            return sessionType;
        }

        @Override
        public List<OutputConfig> getOutputConfigurations() {
            return outputConfigurations;
        }

        @Override
        public void setSessionParameters(CaptureRequest params) {
            sessionParameters = params;
        }

        public int hashCode() {
            final int prime = 31;
            // Example: empty outputs (list hash 1), no input, session type 0 give 31 ^ 1 = 30,
            // then 0 ^ 930 = 930, then 0 ^ 28830 = 28830.
            int result = prime ^ this.outputConfigurations.hashCode();
            result = ((inputConfiguration == null) ? 0 : inputConfiguration.hashCode()) ^ (prime * result);
            return sessionType ^ (prime * result);
        }
    }
}
