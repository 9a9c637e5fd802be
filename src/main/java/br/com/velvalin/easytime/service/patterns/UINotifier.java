/*
 * Single-method callback that hands a Message to the user interface.
 */
package br.com.velvalin.easytime.service.patterns;

import br.com.velvalin.easytime.service.utils.Message;

public interface UINotifier {

    void notify(Message message);

}
