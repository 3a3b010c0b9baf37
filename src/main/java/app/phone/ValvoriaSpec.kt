package app.phone

import app.plan.Grade
import valvoria.response.PhoneImageResponse
import valvoria.response.ValvoriaSpecResponse

/** A colour of a phone: its picture (a server path), colour code (#RRGGBB) and name. */
data class SpecColor(val imageUrl: String, val colorHex: String, val colorName: String)

/** A phone's spec as the support-price detail compares it: its spec index, its spec sheet (none when unregistered) and colours. */
data class ValvoriaSpec(val specId: String?, val spec: PhoneSpec?, val colors: List<SpecColor>) {
    companion object {
        /** The spec reply of one spec index (modeDetailData of phoneSpec). */
        fun from(reply: ValvoriaSpecResponse): ValvoriaSpec {
            val s = reply.phoneSpec
            val spec = s?.let {
                PhoneSpec(it.phoneSpecIdx, it.makerIdx, it.secondMakerIdx, it.order, it.name, it.modelName, it.os, it.cpu,
                    it.display, it.displaySize, it.frontCamera, it.rearCamera, it.weight, it.height, it.width, it.thickness,
                    it.internalMemory, it.externalMemory, it.ram, it.battery, it.info1, it.info2, grade(it.mobileGrade),
                    it.releaseDate, it.dualNumber, it.allImagePath, it.isAllImage() == "Y", it.nfc, it.chargeType, it.film,
                    it.usim, it.component, it.designDescription, it.specialDescription, it.cameraDescription,
                    it.afterServiceDescription, it.aod, it.pay, it.ip)
            }
            val colors = reply.phoneImages.filterIsInstance<PhoneImageResponse>().map { SpecColor(it.url, it.color, it.colorName) }
            return ValvoriaSpec(s?.phoneSpecIdx, spec, colors)
        }

        /** The grade named exactly, NONE otherwise (as Grade's parse reads it). */
        private fun grade(name: String): Grade = Grade.values().firstOrNull { it.name == name } ?: Grade.NONE
    }
}
