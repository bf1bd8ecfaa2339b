package io.aida.plato.activities.login.external;

/**
 * A login screen of this package: the login button and the keyboard's Done action both submit it.
 */
interface ExternalLoginForm {

    void submitLogin();
}
