/*
 * A Runnable given to the retry dialog that restarts the pay check using the subscriber's saved
 * context, retry flag and listener.
 */
package app.plan.parser;

class PayCheckRetry implements Runnable {

    final PayCheckSubscriber subscriber;

    PayCheckRetry(PayCheckSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        PayCheckRequest.requestPayCheckWithRetry(subscriber.context, subscriber.retry, subscriber.listener);
    }
}
