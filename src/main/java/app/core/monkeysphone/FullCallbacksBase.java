package app.core.monkeysphone;

import benefit.BenefitFragmentInjector;

import app.cardissue.CardActionListener;

import community.CommunityFragmentInjector;

import compare.CompareFragmentInjector;

import coupon.CouponFragmentInjector;

import delivery.DeliveryFragmentInjector;

import device.DeviceFragmentInjector;

import app.dialog.CaptureCallback;

import event.EventFragmentInjector;

import faq.FaqFragmentInjector;

import guide.GuideFragmentInjector;

import info.InfoFragmentInjector;

import insurance.InsuranceFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import join.JoinFragmentInjector;

import keyword.KeywordFragmentInjector;

import news.NewsFragmentInjector;

import app.notice.event.EventListener;

import order.OrderFragmentInjector;

import payment.PaymentFragmentInjector;

import rate.RateFragmentInjector;

import search.SearchFragmentInjector;

import obvavia.signup2.SignupEventListener;

import tablet.TabletFragmentInjector;

import telecom.TelecomListFragmentInjector;

import usim.UsimFragmentInjector;

/**
 * Declares no members of its own. A concrete subclass must implement every method of each listed
 * interface, so adding or removing one changes what every subclass has to provide. GeneratedComponent is also
 * listed by the other callback bases, so one subclass of any of them satisfies it.
 */
public abstract class FullCallbacksBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, CaptureCallback, BenefitFragmentInjector, CardActionListener, cardissue.CardIssueFragmentInjector, TelecomListFragmentInjector, telecom.TelecomDetailFragmentInjector, CompareFragmentInjector, DeviceFragmentInjector,
        EventFragmentInjector, FaqFragmentInjector, app.pricedetail.FragmentInjector, EventListener, OrderFragmentInjector, SignupEventListener, PaymentFragmentInjector, GuideFragmentInjector, RateFragmentInjector, SearchFragmentInjector, InsuranceFragmentInjector, CouponFragmentInjector, DeliveryFragmentInjector, TabletFragmentInjector, UsimFragmentInjector, CommunityFragmentInjector, InfoFragmentInjector,
        JoinFragmentInjector, KeywordFragmentInjector, NewsFragmentInjector {
}
