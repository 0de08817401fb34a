/*
 * Runs the platform biometric prompt bound to an AES key kept in the Android keystore.
 * authenticate stores the listener, then asks checkAvailability for a state; when that state is
 * not SUPPORTED, it writes a status message into the UnlockScreenActivity binding and stops.
 * Otherwise it generates a key, builds an encrypt-mode cipher from it, and hands that cipher to
 * BiometricPrompt as a CryptoObject, with BiometricAuthCallback(this) receiving the result. The
 * listener and cancellationSignal fields are written during authenticate, and the listener passed
 * in must be an UnlockScreenActivity for its casts to succeed.
 */
package com.zalranix.takewith

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import com.zalranix.takewith.ui.activity.UnlockScreenActivity
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class BiometricAuthenticator(private val context: Context) {

	private val keyStore = KeyStore.getInstance("AndroidKeyStore")
	private val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

	/**
	 * Stays null until authenticate reaches the prompt, and is replaced with a new signal on each
	 * such call.
	 */
	var cancellationSignal: CancellationSignal? = null
	/**
	 * Set at the start of every authenticate call, including calls that return early; JvmField
	 * exposes it as a plain Java field.
	 */
	@JvmField
	var listener: BiometricAuthListener? = null

	@RequiresApi(Build.VERSION_CODES.P)
	fun authenticate(
		activity: Activity,
		listener: BiometricAuthListener
	) {
		this.listener = listener

		// Every state but SUPPORTED returns before any key is generated; NOT_SUPPORTED shows no
		// message.
		when (checkAvailability()) {
			FingerprintState.SUPPORTED -> {}
			FingerprintState.SECURITY_PATTERN_NOT_ENABLED -> {
				(listener as UnlockScreenActivity).getBinding().fingerprintStatus.setText(R.string.lock_screen_security_not_enabled)
				return
			}
			FingerprintState.NO_PERMISSION -> {
				(listener as UnlockScreenActivity).getBinding().fingerprintStatus.setText(R.string.fingerprint_permission_not_granted)
				return
			}
			FingerprintState.NOT_SUPPORTED -> {
				return
			}
			FingerprintState.SET_FINGERPRINT -> {
				(listener as UnlockScreenActivity).getBinding().fingerprintStatus.setText(R.string.register_fingerprint)
				return
			}
		}

		// The key is regenerated under the same alias on each call that gets this far, so
		// getCipher loads the key made just now.
		generateSecretKey()

		// Any exception from cipher setup becomes null, so the check below handles it.
		val cipher = try {
			getCipher()
		} catch (e: Exception) {
			null
		}

		if (cipher == null) {
			(listener as UnlockScreenActivity).getBinding().fingerprintStatus.setText(R.string.register_fingerprint)
			return
		}

		// The cancel button finishes the listener activity, and runs on the main executor.
		val biometricPrompt = BiometricPrompt.Builder(context)
			.setTitle(activity.getString(R.string.biometric_authentication))
			.setNegativeButton(
				activity.getString(R.string.cancel),
				context.mainExecutor
			) { _, _ -> (listener as UnlockScreenActivity).finish() }
			.build()

		cancellationSignal = CancellationSignal()

		biometricPrompt.authenticate(
			BiometricPrompt.CryptoObject(cipher),
			cancellationSignal!!,
			context.mainExecutor,
			BiometricAuthCallback(this)
		)
	}

	@RequiresApi(Build.VERSION_CODES.P)
	fun checkAvailability(): FingerprintState {
		val keyguardManager = context.getSystemService(KeyguardManager::class.java)

		val canAuthenticate = BiometricManager.from(context)
			.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

		// The checks run in order, and the first match wins; a device with no enrolled biometric
		// reports NOT_SUPPORTED even when its keyguard is also insecure.
		return when {
			canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS -> FingerprintState.NOT_SUPPORTED
			// A null KeyguardManager skips this check instead of failing it.
			keyguardManager != null && !keyguardManager.isKeyguardSecure -> FingerprintState.SECURITY_PATTERN_NOT_ENABLED
			!ToastUtils.checkPermission(context, Manifest.permission.USE_BIOMETRIC) -> FingerprintState.NO_PERMISSION
			else -> FingerprintState.SUPPORTED
		}
	}

	/** The fingerprint state as the settings screen reads it: the result of checkAvailability. */
	fun getState(): FingerprintState = checkAvailability()

	/**
	 * Because the key requires user authentication, the cipher can only be used through the
	 * prompt's CryptoObject.
	 */
	private fun generateSecretKey() {
		keyStore.load(null)
		val builder = KeyGenParameterSpec.Builder(
			"com.example.takewith",
			KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
		)
		builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
		builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
		builder.setUserAuthenticationRequired(true)
		keyGenerator.init(builder.build())
		keyGenerator.generateKey()
	}

	/**
	 * Reads the alias written by generateSecretKey; if no key is stored, the cast throws, and
	 * authenticate catches that exception.
	 */
	private fun getCipher(): Cipher {
		val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
		keyStore.load(null)
		val key = keyStore.getKey("com.example.takewith", null)
		cipher.init(Cipher.ENCRYPT_MODE, key as SecretKey)
		return cipher
	}
}
